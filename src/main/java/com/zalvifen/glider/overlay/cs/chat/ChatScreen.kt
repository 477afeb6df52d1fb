/*
 * Draws one chat room in Compose: a header with a back button and the title, a lazy list of
 * messages, and either a closed banner or an input bar with image and video attachments, with
 * overlays above it for the input tutorial, the video trim sheet and full-screen image and video
 * viewers. ChatScreen reads everything from the scope's chat state and changes it only by calling
 * scope methods (poll, send, load older history, set or prepare an attachment). The list rows come
 * from chatScreenLazyContent, reached through ChatScreenListContent, and their number must match
 * the itemCount that ChatScreen computes to scroll to the newest row. The bubbles and the viewers
 * share two MutableState holders: a bubble writes an image or video id into them, and the matching
 * viewer shows while the holder is non-null. A horizontal drag moves the whole screen, and on
 * release the drag decides whether to leave.
 */
package com.zalvifen.glider.overlay.cs.chat

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalvifen.glider.overlay.BackHandler
import com.zalvifen.glider.overlay.OverlayScaledDensity
import com.zalvifen.glider.overlay.cs.ChatTutorialStore
import com.zalvifen.glider.overlay.cs.CsNotificationPoller
import com.zalvifen.glider.overlay.cs.common.PickedAttachment
import com.zalvifen.glider.overlay.cs.common.PickedVideo
import com.zalvifen.glider.overlay.cs.common.VideoBytesPlayer
import com.zalvifen.glider.overlay.cs.common.VideoTrimSheet
import com.zalvifen.glider.overlay.cs.common.decodeImageBytes
import com.zalvifen.glider.overlay.cs.common.decodeVideoFrame
import com.zalvifen.glider.overlay.cs.common.rememberImagePickerLauncher
import com.zalvifen.glider.overlay.cs.common.rememberVideoPickerLauncher
import com.zalvifen.glider.overlay.cs.model.Message
import com.zalvifen.glider.overlay.cs.state.CsScreenScope
import com.zalvifen.glider.overlay.overlayBottomBarInsets
import com.zalvifen.glider.overlay.overlayTopInsets
import com.zalvifen.glider.overlay.resources.Res
import com.zalvifen.glider.overlay.resources.cd_attachment_cancel
import com.zalvifen.glider.overlay.resources.cd_attachment_image
import com.zalvifen.glider.overlay.resources.cd_attachment_image_preview
import com.zalvifen.glider.overlay.resources.cd_attachment_image_uploading
import com.zalvifen.glider.overlay.resources.cd_attachment_preview
import com.zalvifen.glider.overlay.resources.cd_close
import com.zalvifen.glider.overlay.resources.cd_play
import com.zalvifen.glider.overlay.resources.chat_closed_banner
import com.zalvifen.glider.overlay.resources.chat_load_more
import com.zalvifen.glider.overlay.resources.chat_loading_messages
import com.zalvifen.glider.overlay.resources.input_placeholder
import com.zalvifen.glider.overlay.resources.tutorial_input_title
import com.zalvifen.glider.overlay.resources.tutorial_photo
import com.zalvifen.glider.overlay.resources.tutorial_send
import com.zalvifen.glider.overlay.resources.tutorial_tap_to_close
import com.zalvifen.glider.overlay.resources.tutorial_video
import com.zalvifen.glider.overlay.resources.video_processing
import com.zalvifen.glider.overlay.theme.bgColor
import com.zalvifen.glider.overlay.theme.primaryColor
import com.zalvifen.glider.overlay.theme.textColor

import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.stringResource

/** A horizontal drag past this distance leaves the chat (see [settleDrag]). */
private val BACK_SWIPE_THRESHOLD = 96.dp

/** Agent and guidance bubbles. */
private val agentBubbleColor = Color(0xFF2A2C33)

/** Muted text: placeholder, banner, indicator captions. */
private val mutedTextColor = Color(0xFF9CA3AF)

/**
 * One chat room: the messages in seq order (with the guidance bubble, the sending and uploading
 * bubbles), older history on scrolling up, the closed banner or the input with image/video
 * attachments, and the full-screen image and video viewers. Polls the room while shown.
 * [onBack] gets true when the screen leaves to the right (swipe right), false otherwise.
 */
@Composable
fun ChatScreen(
    title: String,
    scope: CsScreenScope,
    firstInitialBody: String?,
    onBack: (Boolean) -> Unit,
) = OverlayScaledDensity {
    val chat = scope.chat
    val roomId = chat.roomId
    // While non-null, the full-screen image viewer is shown and the back handler below is enabled;
    // the input bar's thumbnail and the message bubbles write to it.
    val previewImage = remember { mutableStateOf<ImageBitmap?>(null) }
    // Attachment id of the video being played full screen; null means no video viewer.
    val openingVideoId = remember { mutableStateOf<Long?>(null) }
    // Gate for loading older history: a load only fires at the top after this has been set true,
    // so the first frame, which starts at index 0, does not trigger a load.
    val loadOlderArmed = remember { mutableStateOf(false) }
    // Width measured by onSizeChanged and handed to settleDrag when a drag ends; it stays 0 until
    // the first layout.
    val containerWidthPx = remember { mutableStateOf(0f) }
    // Current horizontal offset of the screen in px, applied by the offset modifier below.
    val dragX = remember { Animatable(0f) }
    // One-element array holding the finger's running horizontal distance; the gesture callbacks
    // mutate it in place, and writing to it never causes a recomposition.
    val rawDx = remember { FloatArray(1) }
    val listState = rememberLazyListState()
    val uiScope = rememberCoroutineScope()
    // BACK_SWIPE_THRESHOLD in px at the current density, e.g. 96dp at density 2 gives 192px.
    val backSwipePx = with(LocalDensity.current) { BACK_SWIPE_THRESHOLD.toPx() }
    var input by remember { mutableStateOf("") }
    var pickedVideo by remember { mutableStateOf<PickedVideo?>(null) }
    // Read once when the screen first composes; it later turns false only through the tutorial's
    // close callback.
    var showTutorial by remember { mutableStateOf(!ChatTutorialStore.hasSeenInputTutorial()) }

    // The room on screen is never counted unread; cleared again when the screen leaves.
    DisposableEffect(roomId) {
        CsNotificationPoller.currentRoomId = roomId
        ChatScreenDisposeResult()
    }
    // Polls while shown. The check skips a room the route has already replaced (CsRoot resets the
    // chat in its own effect, which runs before this one).
    LaunchedEffect(roomId) {
        // A null room is never polled, and neither is a room id that no longer matches the live
        // chat.
        if (roomId != null && scope.chat.roomId == roomId) scope.pollMessages(roomId)
    }
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the initial body is sent once per entry into the composition; a null
        // or blank body sends nothing.
        if (!firstInitialBody.isNullOrBlank()) scope.send(firstInitialBody)
    }

    // Scrolled away from the top once (e.g. to the newest message) → reaching the top loads older.
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex > 0 }.collect(ChatScreenLoadOlderCollector(loadOlderArmed))
    }
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the combined value changes, so the load fires once per
        // arrival at the top while armed.
        snapshotFlow { loadOlderArmed.value && listState.firstVisibleItemIndex == 0 }.collect { atTop ->
            if (atTop && scope.chat.hasMoreHistory) {
                // Disarms before loading, so prepending older rows, which keeps index 0 visible,
                // cannot start a second load until the list has scrolled away from the top and
                // been armed again.
                loadOlderArmed.value = false
                scope.loadOlderHistory()
            }
        }
    }

    val messages = chat.orderedMessages
    // Mirrors the first-row rule in chatScreenLazyContent, so itemCount counts the loading or
    // load-more row exactly when the list draws one.
    val topItems = if (chat.loadingOlder || (chat.hasMoreHistory && roomId != null)) 1 else 0
    // Example: a load-more row, 5 messages and a sending bubble give 1 + 5 + 1 + 0 = 7 rows, so
    // the scroll below goes to index 6.
    val itemCount = topItems + messages.size +
        (if (chat.sending) 1 else 0) + (if (chat.uploadingAttachment != null) 1 else 0)
    // New message, sending or uploading bubble at the end → show the newest.
    LaunchedEffect(messages.lastOrNull()?.seq, chat.sending, chat.uploadingAttachment) {
        // An empty list has no valid index to scroll to, hence the guard.
        if (itemCount > 0) listState.scrollToItem(itemCount - 1)
    }

    // A null result (no image chosen) leaves the pending attachment as it was.
    val pickImage = rememberImagePickerLauncher { picked ->
        if (picked != null) scope.setPendingAttachment(picked)
    }
    val pickVideo = rememberVideoPickerLauncher { video -> pickedVideo = video }

    // Active only while a viewer is open, so back closes the viewer instead of leaving the chat;
    // it clears both holders at once.
    BackHandler(enabled = previewImage.value != null || openingVideoId.value != null) {
        previewImage.value = null
        openingVideoId.value = null
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Modifier order matters here: the size is measured and the drag is detected before the
        // offset, and the background comes after the offset, so the painted screen moves with the
        // finger.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .onSizeChanged { containerWidthPx.value = it.width.toFloat() }
                .pointerInput(onBack, backSwipePx) {
                    detectHorizontalDragGestures(
                        onDragStart = {
                            rawDx[0] = dragX.value
                            uiScope.launch { stopDrag(dragX) }
                        },
                        onDragEnd = {
                            uiScope.launch { settleDrag(rawDx[0], backSwipePx, dragX, onBack, containerWidthPx) }
                        },
                        onDragCancel = { uiScope.launch { resetDrag(dragX) } },
                        onHorizontalDrag = { change, dx ->
                            change.consume()
                            rawDx[0] += dx
                            uiScope.launch { snapDrag(dragX, rawDx) }
                        },
                    )
                }
                .offset { IntOffset(dragX.value.roundToInt(), 0) }
                .background(bgColor),
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .windowInsetsPadding(overlayTopInsets())
                        .height(52.dp)
                        .padding(horizontal = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The header back button always reports false, unlike the rightward swipe.
                    IconButton(onClick = { onBack(false) }) { ChatBackIcon() }
                    Text(
                        text = title,
                        color = textColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // weight(1f) gives the list all the height left between the header and the bottom
                // bar.
                LazyColumn(
                    state = listState,
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    content = ChatScreenListContent(messages, scope, chat.sending, previewImage, openingVideoId),
                )
                // A closed chat replaces the whole input bar with the banner, so nothing can be
                // sent or attached.
                if (chat.closed) {
                    Text(
                        text = stringResource(Res.string.chat_closed_banner),
                        color = mutedTextColor,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(agentBubbleColor)
                            .windowInsetsPadding(overlayBottomBarInsets())
                            .padding(16.dp),
                    )
                } else {
                    ChatInputBar(
                        scope = scope,
                        input = input,
                        onInput = { input = it },
                        onSend = {
                            val pending = scope.chat.pendingAttachment
                            if (pending != null) scope.sendWithAttachment(input.trim(), pending)
                            else scope.send(input.trim())
                            input = ""
                        },
                        onPickImage = pickImage,
                        onPickVideo = pickVideo,
                        previewImage = previewImage,
                    )
                }
            }
        }

        // The tutorial is hidden while the chat is closed, since the input bar it points at is not
        // shown.
        if (showTutorial && !chat.closed) {
            // Composed only when the tutorial shows, so the store records it as seen the first
            // time it actually appears.
            LaunchedEffect(Unit) { ChatTutorialStore.markInputTutorialSeen() }
            ChatInputTutorial(onClose = { showTutorial = false })
        }

        // Clearing pickedVideo removes the sheet on either choice; cancel releases the video at
        // once, while confirm hands a release callback to prepareVideoAttachment.
        pickedVideo?.let { video ->
            VideoTrimSheet(
                video = video,
                onCancel = {
                    pickedVideo = null
                    video.release()
                },
                onConfirm = { startMs, endMs ->
                    pickedVideo = null
                    scope.prepareVideoAttachment(video, startMs, endMs) { video.release() }
                },
            )
        }

        // Composed after the chat and the tutorial, so the viewer covers both.
        previewImage.value?.let { image ->
            FullScreenViewer(onClose = { previewImage.value = null }) {
                Image(
                    bitmap = image,
                    contentDescription = stringResource(Res.string.cd_attachment_image_preview),
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }

        openingVideoId.value?.let { videoId ->
            FullScreenViewer(onClose = { openingVideoId.value = null }) {
                // Keyed on videoId; the value starts null and stays null if the load returns null,
                // in which case the spinner keeps showing.
                val bytes by produceState<ByteArray?>(null, videoId) { value = scope.loadAttachmentBytes(videoId) }
                val videoBytes = bytes
                if (videoBytes == null) {
                    CircularProgressIndicator(color = primaryColor, modifier = Modifier.align(Alignment.Center))
                } else {
                    VideoBytesPlayer(bytes = videoBytes, showControls = true, modifier = Modifier.fillMaxSize())
                }
            }
        }
    }
}

/**
 * The lazy list's content: the older-history row at the top, the messages ([messages], keyed by seq),
 * then the sending bubble ([sending]) and the uploading bubble.
 */
internal fun chatScreenLazyContent(
    messages: List<Any>,
    scope: CsScreenScope,
    sending: Boolean,
    previewImage: MutableState<ImageBitmap?>,
    openingVideoId: MutableState<Long?>,
    listScope: LazyListScope,
) {
    val chat = scope.chat
    // The loading row takes precedence over the load-more row, so at most one top row is added;
    // the rule must stay in step with topItems in ChatScreen.
    if (chat.loadingOlder) {
        listScope.item(key = "loading_older") { LoadingOlderRow() }
    } else if (chat.hasMoreHistory && chat.roomId != null) {
        listScope.item(key = "load_more") {
            Text(
                text = stringResource(Res.string.chat_load_more),
                color = primaryColor,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().clickable { scope.loadOlderHistory() }.padding(8.dp),
            )
        }
    }
    // Each key casts the item to Message and uses its seq, so every item must be a Message and
    // seqs must be unique, because Compose rejects duplicate keys in a lazy list.
    listScope.items(
        count = messages.size,
        key = ChatScreenItemsKeyAt({ (it as Message).seq }, messages),
        contentType = ChatItemContentType(ChatScreenItemsDefaultContentType, messages),
    ) { index ->
        ChatItemContent(this, index, messages, scope, previewImage, openingVideoId)
    }
    // The sending bubble comes before the uploading one, and both come after the messages;
    // itemCount in ChatScreen counts the same two rows.
    if (sending) listScope.item(key = "sending") { ChatSendingItem(scope, previewImage) }
    chat.uploadingAttachment?.let { uploading ->
        listScope.item(key = "uploading") { ChatUploadingItem(uploading, scope) }
    }
}

/** Sets the remembered load-older armed flag (the load-older collector's write). */
internal fun setLoadOlderArmed(loadOlderArmed: MutableState<Boolean>, value: Boolean) {
    // Plain write into the shared holder; it runs on whatever thread the collector calls it from.
    loadOlderArmed.value = value
}

/** Opens the video player for attachment [videoId]. */
internal fun setOpeningVideoId(openingVideoId: MutableState<Long?>, videoId: Long) {
    // Any non-null id makes ChatScreen compose the video viewer.
    openingVideoId.value = videoId
}

/** Opens [image] in the full-screen image viewer. */
internal fun setPreviewImage(previewImage: MutableState<ImageBitmap?>, image: ImageBitmap) {
    // Replaces any image already shown in the viewer.
    previewImage.value = image
}

/** The measured width of the chat screen in px. */
internal fun chatScreenWidthPx(containerWidthPx: MutableState<Float>): Float = containerWidthPx.value

/**
 * Spinner and caption shown as the top row while older history is loading.
 */
@Composable
private fun LoadingOlderRow() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CircularProgressIndicator(color = primaryColor, strokeWidth = 2.dp, modifier = Modifier.size(16.dp))
        Spacer(Modifier.width(8.dp))
        Text(stringResource(Res.string.chat_loading_messages), color = mutedTextColor, fontSize = 12.sp)
    }
}

/** Pending attachment preview, video processing progress and the input row. */
@Composable
private fun ChatInputBar(
    scope: CsScreenScope,
    input: String,
    onInput: (String) -> Unit,
    onSend: () -> Unit,
    onPickImage: () -> Unit,
    onPickVideo: () -> Unit,
    previewImage: MutableState<ImageBitmap?>,
) {
    val chat = scope.chat
    // While sending, uploading or processing, both pick buttons and the send button are disabled.
    val busy = chat.sending || chat.uploading || chat.processingAttachment
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(agentBubbleColor)
            .windowInsetsPadding(overlayBottomBarInsets())
            .padding(horizontal = 8.dp, vertical = 6.dp),
    ) {
        chat.pendingAttachment?.let { pending ->
            val thumb = remember(pending) { attachmentThumbnail(pending) }
            Row(modifier = Modifier.padding(4.dp), verticalAlignment = Alignment.Top) {
                Box(
                    modifier = Modifier
                        .size(72.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.Black)
                        .clickable(enabled = thumb != null) { thumb?.let(ChatScreenPreviewImageSetter(previewImage)) },
                    contentAlignment = Alignment.Center,
                ) {
                    if (thumb != null) {
                        Image(
                            bitmap = thumb,
                            contentDescription = stringResource(Res.string.cd_attachment_preview),
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                    // Any MIME type that starts with "video" gets the play icon over its
                    // thumbnail.
                    if (pending.mime.startsWith("video")) {
                        Icon(Icons.Filled.PlayArrow, contentDescription = null, tint = Color.White)
                    }
                }
                IconButton(onClick = { scope.setPendingAttachment(null) }) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = stringResource(Res.string.cd_attachment_cancel),
                        tint = textColor,
                    )
                }
            }
        }
        if (chat.processingAttachment) {
            Text(stringResource(Res.string.video_processing), color = mutedTextColor, fontSize = 12.sp)
            val progress = chat.processingProgress
            // A negative progress value shows an indeterminate bar; otherwise the value is drawn
            // as a determinate fraction.
            if (progress < 0f) {
                LinearProgressIndicator(color = primaryColor, modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp))
            } else {
                LinearProgressIndicator(
                    progress = { progress },
                    color = primaryColor,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                )
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onPickImage, enabled = !busy) { ChatAttachIcon() }
            IconButton(onClick = onPickVideo, enabled = !busy) { ChatVideoIcon() }
            BasicTextField(
                value = input,
                onValueChange = onInput,
                textStyle = TextStyle(color = textColor, fontSize = 14.sp),
                cursorBrush = SolidColor(primaryColor),
                maxLines = 4,
                modifier = Modifier.weight(1f).heightIn(min = 40.dp),
                decorationBox = { field ->
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .background(bgColor)
                            .padding(horizontal = 14.dp, vertical = 10.dp),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        // The placeholder shows only while the field is empty, and it is drawn
                        // under the field's own text.
                        if (input.isEmpty()) {
                            Text(stringResource(Res.string.input_placeholder), color = mutedTextColor, fontSize = 14.sp)
                        }
                        field()
                    }
                },
            )
            IconButton(
                onClick = onSend,
                enabled = !busy && (input.isNotBlank() || chat.pendingAttachment != null),
            ) {
                Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "Send", tint = primaryColor)
            }
        }
    }
}

/** A still of [attachment]: the decoded image, or the video's thumbnail. */
private fun attachmentThumbnail(attachment: PickedAttachment): ImageBitmap? =
    if (attachment.mime.startsWith("video")) attachment.thumbnail else decodeImageBytes(attachment.bytes)

/** Black full-screen layer with a close button; a tap anywhere closes it. */
@Composable
private fun FullScreenViewer(onClose: () -> Unit, content: @Composable androidx.compose.foundation.layout.BoxScope.() -> Unit) {
    // The clickable on the whole layer means a tap anywhere closes the viewer; the close button is
    // composed after the content, so it stays on top.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .clickable(onClick = onClose),
    ) {
        content()
        IconButton(
            onClick = onClose,
            modifier = Modifier.align(Alignment.TopEnd).windowInsetsPadding(overlayTopInsets()).padding(8.dp),
        ) {
            Icon(Icons.Filled.Close, contentDescription = stringResource(Res.string.cd_close), tint = Color.White)
        }
    }
}

/** The input tutorial over the chat: what the photo, video and send buttons do. A tap closes it. */
@Composable
private fun ChatInputTutorial(onClose: () -> Unit) {
    // Semi-transparent scrim over the whole screen; its clickable both closes the tutorial and
    // catches taps meant for the chat underneath.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.72f))
            .clickable(onClick = onClose),
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .windowInsetsPadding(overlayBottomBarInsets())
                .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            Text(
                text = stringResource(Res.string.tutorial_input_title),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
            )
            Text(
                text = stringResource(Res.string.tutorial_tap_to_close),
                color = mutedTextColor,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().padding(top = 6.dp, bottom = 24.dp),
            )
            // Labels over the input row's buttons: photo and video at the start, send at the end.
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Bottom) {
                // Two labels at the start and one at the end, to line up over the photo, video and
                // send buttons in the input row.
                TutorialLabel(stringResource(Res.string.tutorial_photo))
                TutorialLabel(stringResource(Res.string.tutorial_video))
                Spacer(Modifier.weight(1f))
                TutorialLabel(stringResource(Res.string.tutorial_send))
            }
        }
    }
}

@Composable
private fun TutorialLabel(text: String) {
    // Each label has a fixed width with its arrow centred, so labels of different lengths keep the
    // same spacing.
    Column(modifier = Modifier.width(48.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text, color = Color.White, fontSize = 12.sp, maxLines = 1)
        Text("↓", color = primaryColor, fontSize = 14.sp)
    }
}

/**
 * One message: the user's on the right, the agent's (and the guidance) on the left. An attachment
 * shows above the body: an image opens full screen on tap ([onPreviewImage]), a video shows its
 * thumbnail and plays on tap ([onOpenVideo]).
 */
@Composable
fun MessageBubble(
    message: Message,
    csScope: CsScreenScope,
    onPreviewImage: (ImageBitmap) -> Unit,
    onOpenVideo: (Long) -> Unit,
) {
    // The user's messages are pushed to the right edge and all others to the left.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (message.fromUser) Arrangement.End else Arrangement.Start,
    ) {
        Column(
            modifier = Modifier
                .widthIn(max = 280.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(if (message.fromUser) primaryColor else agentBubbleColor)
                .padding(10.dp),
        ) {
            // The attachment, if any, is drawn above the text.
            message.attachmentId?.let { id -> AttachmentContent(id, csScope, onPreviewImage, onOpenVideo) }
            if (message.body.isNotBlank()) {
                // The gap is added only when there is both an attachment and a body.
                if (message.attachmentId != null) Spacer(Modifier.height(6.dp))
                Text(message.body, color = textColor, fontSize = 14.sp)
            }
        }
    }
}

/** A downloaded attachment's still and whether it is a video (its bytes are no image). */
private class LoadedAttachment(val still: ImageBitmap?, val isVideo: Boolean)

/** Cached still of attachment [id], if any. */
private fun cachedAttachment(csScope: CsScreenScope, id: Long): LoadedAttachment? =
    csScope.cachedAttachmentImage(id)?.let { LoadedAttachment(it, false) }
        ?: csScope.cachedVideoThumbnail(id)?.let { LoadedAttachment(it, true) }

@Composable
private fun AttachmentContent(
    attachmentId: Long,
    csScope: CsScreenScope,
    onPreviewImage: (ImageBitmap) -> Unit,
    onOpenVideo: (Long) -> Unit,
) {
    // Seeded from the cache, so a cached still shows at once with no load. Otherwise the bytes are
    // fetched; null bytes leave the spinner in place.
    val loaded by produceState(cachedAttachment(csScope, attachmentId), attachmentId) {
        if (value != null) return@produceState
        val bytes = csScope.loadAttachmentBytes(attachmentId) ?: return@produceState
        // Image decoding runs on the Default dispatcher, off the main thread.
        val image = withContext(Dispatchers.Default) { decodeImageBytes(bytes) }
        if (image != null) {
            csScope.putAttachmentImage(attachmentId, image)
            value = LoadedAttachment(image, false)
        } else {
            val frame = decodeVideoFrame(bytes)
            frame?.let { csScope.putVideoThumbnail(attachmentId, it) }
            value = LoadedAttachment(frame, true)
        }
    }
    val still = loaded?.still
    // Width over height, clamped to between 0.5 and 2. Example: 1200×600 gives 2; 400×1600 gives
    // 0.25, raised to 0.5. A height of 0 is treated as 1, and with no still the box is square.
    val ratio = still?.let { (it.width.toFloat() / it.height.coerceAtLeast(1)).coerceIn(0.5f, 2f) } ?: 1f
    Box(
        modifier = Modifier
            .width(200.dp)
            .aspectRatio(ratio)
            .clip(RoundedCornerShape(10.dp))
            .background(Color.Black)
            .clickable(enabled = loaded != null) {
                // Taps before loading finishes are ignored; the clickable is also disabled until
                // then.
                val item = loaded ?: return@clickable
                // A video opens the player by attachment id; an image opens its decoded still, and
                // an image with no still does nothing.
                if (item.isVideo) onOpenVideo(attachmentId) else item.still?.let(onPreviewImage)
            },
        contentAlignment = Alignment.Center,
    ) {
        when {
            loaded == null -> CircularProgressIndicator(color = primaryColor, strokeWidth = 2.dp, modifier = Modifier.size(24.dp))
            else -> {
                if (still != null) {
                    Image(
                        bitmap = still,
                        contentDescription = stringResource(Res.string.cd_attachment_image),
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
                if (loaded?.isVideo == true) {
                    Icon(Icons.Filled.PlayArrow, contentDescription = stringResource(Res.string.cd_play), tint = Color.White)
                }
            }
        }
    }
}

/** The attachment being uploaded, dimmed, with a spinner and the text sent with it. */
@Composable
fun UploadingBubble(uploading: PickedAttachment, body: String) {
    // Keyed on the attachment, so its thumbnail is decoded once; the box stays square whatever the
    // image's shape.
    val thumb = remember(uploading) { attachmentThumbnail(uploading) }
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        Column(
            modifier = Modifier
                .widthIn(max = 280.dp)
                .alpha(0.7f)
                .clip(RoundedCornerShape(14.dp))
                .background(primaryColor)
                .padding(10.dp),
        ) {
            Box(
                modifier = Modifier.width(200.dp).aspectRatio(1f).clip(RoundedCornerShape(10.dp)).background(Color.Black),
                contentAlignment = Alignment.Center,
            ) {
                if (thumb != null) {
                    Image(
                        bitmap = thumb,
                        contentDescription = stringResource(Res.string.cd_attachment_image_uploading),
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
                // The spinner is composed after the image, so it draws on top of the thumbnail.
                CircularProgressIndicator(color = Color.White, strokeWidth = 2.dp, modifier = Modifier.size(28.dp))
            }
            if (body.isNotBlank()) {
                Spacer(Modifier.height(6.dp))
                Text(body, color = textColor, fontSize = 14.sp)
            }
        }
    }
}
