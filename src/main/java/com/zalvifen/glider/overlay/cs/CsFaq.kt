/*
 * CsRoot resolves the title and guidance strings for every entry in declaration order and zips
 * them back onto the entries, so each entry needs both resources to exist.
 */
package com.zalvifen.glider.overlay.cs

import com.zalvifen.glider.overlay.resources.Res
import com.zalvifen.glider.overlay.resources.faq_account
import com.zalvifen.glider.overlay.resources.faq_bug
import com.zalvifen.glider.overlay.resources.faq_etc
import com.zalvifen.glider.overlay.resources.faq_guidance_account
import com.zalvifen.glider.overlay.resources.faq_guidance_bug
import com.zalvifen.glider.overlay.resources.faq_guidance_etc
import com.zalvifen.glider.overlay.resources.faq_guidance_payment
import com.zalvifen.glider.overlay.resources.faq_guidance_suggestion
import com.zalvifen.glider.overlay.resources.faq_payment
import com.zalvifen.glider.overlay.resources.faq_suggestion
import org.jetbrains.compose.resources.StringResource

/** The FAQ categories on the home screen: title, the guidance a new chat opens with, and the room category. */
enum class CsFaq(
    val titleRes: StringResource,
    val guidanceRes: StringResource,
    val category: CsRoomCategory,
) {
    Account(Res.string.faq_account, Res.string.faq_guidance_account, CsRoomCategory.Account),
    Payment(Res.string.faq_payment, Res.string.faq_guidance_payment, CsRoomCategory.Payment),
    Bug(Res.string.faq_bug, Res.string.faq_guidance_bug, CsRoomCategory.Bug),
    Suggestion(Res.string.faq_suggestion, Res.string.faq_guidance_suggestion, CsRoomCategory.Suggestion),
    /**
     * Etc is the only entry on General, and CsRoot's FAQ click skips the open-room check for
     * General, so this entry always starts a new chat.
     */
    Etc(Res.string.faq_etc, Res.string.faq_guidance_etc, CsRoomCategory.General),
}
