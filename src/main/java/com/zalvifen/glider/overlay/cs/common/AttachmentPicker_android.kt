/*
 * Opens the system content picker for images and reads the chosen file into memory as a
 * PickedAttachment, passing null on cancel or unreadable content.
 */
package com.zalvifen.glider.overlay.cs.common

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun rememberImagePickerLauncher(onPicked: (PickedAttachment?) -> Unit): () -> Unit {
    val context = LocalContext.current
    // A missing MIME type defaults to image/jpeg, and the extension is the lowercased subtype
    // (image/PNG gives png, or jpg when there is no slash); a null uri or a null stream gives
    // null.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = { uri ->
            if (uri == null) {
                onPicked(null)
                return@rememberLauncherForActivityResult
            }
            val cr = context.contentResolver
            val mime = cr.getType(uri) ?: "image/jpeg"
            val ext = mime.substringAfter('/', "jpg").lowercase()
            val bytes = cr.openInputStream(uri)?.use { it.readBytes() }
            if (bytes == null) {
                onPicked(null)
                return@rememberLauncherForActivityResult
            }
            onPicked(PickedAttachment(bytes, mime, ext, bytes.size))
        },
    )
    // Keyed on launcher so the returned trigger stays stable across recompositions.
    return remember(launcher) { { launcher.launch("image/*") } }
}
