package com.zalvifen.glider.overlay.cs

/**
 * Category of a CS room. [wire] is the value sent to the server in the room metadata
 * (`"category"`) and in RoomCreateRequested; [General] is the catch-all ("etc") category.
 */
enum class CsRoomCategory(val wire: String) {
    Account("account"),
    Payment("payment"),
    Bug("bug"),
    Suggestion("suggestion"),
    General("general"),
}
