package com.zalvifen.glider.overlay.cs

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp

import com.zalvifen.glider.overlay.BackHandler
import com.zalvifen.glider.overlay.sendToUnity
import com.zalvifen.glider.overlay.cs.chat.ChatScreen
import com.zalvifen.glider.overlay.cs.data.OutboundMsg
import com.zalvifen.glider.overlay.cs.data.encodeOutbound
import com.zalvifen.glider.overlay.cs.home.HomeScreen
import com.zalvifen.glider.overlay.cs.model.ChatHistoryItem
import com.zalvifen.glider.overlay.cs.sidebar.Sidebar
import com.zalvifen.glider.overlay.cs.state.rememberCsScreenScope
import com.zalvifen.glider.overlay.resources.Res
import com.zalvifen.glider.overlay.resources.inquiry_title
import com.zalvifen.glider.overlay.resources.session_expired_retry
import com.zalvifen.glider.overlay.theme.primaryColor

import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.stringResource

private const val MAX_ACTIVE_ROOMS = 2

@Composable
fun CsRoot(onClose: () -> Unit) {
    val scope = rememberCsScreenScope()
    var route by remember { mutableStateOf<Route>(Route.Home) }
    var sidebarOpen by remember { mutableStateOf(false) }
    var chatExitToRight by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val sessionRetryMsg = stringResource(Res.string.session_expired_retry)
    // FAQ 제목 맵: 키 = CsFaq, 값 = 현재 로케일의 제목.
    val faqTitles = CsFaq.entries.map { stringResource(it.titleRes) }
    // The map is rebuilt only when the resolved titles change, such as after a locale switch.
    // getValue cannot miss because every CsFaq entry is zipped in.
    val faqTitleMap = remember(faqTitles) { CsFaq.entries.zip(faqTitles).toMap() }
    // FAQ 안내 문구 맵: 키 = CsFaq, 값 = 현재 로케일의 안내 문구.
    val faqGuidances = CsFaq.entries.map { stringResource(it.guidanceRes) }
    val faqGuidanceMap = remember(faqGuidances) { CsFaq.entries.zip(faqGuidances).toMap() }

    // 개인정보 고지 동의 여부 — 초기값은 ConsentStore 에서 읽는다.
    var privacyConsented by remember { mutableStateOf(ConsentStore.hasPrivacyConsent()) }
    // 고지 수락 후 자동으로 열어줄 신규 채팅 대기 슬롯.
    var pendingNewChat by remember { mutableStateOf<Route.Chat?>(null) }
    // 미완결 문의 안내: FAQ 클릭 시 같은 카테고리에 이미 열린 방이 있으면 띄운다.
    var unfinishedPrompt by remember { mutableStateOf<UnfinishedPrompt?>(null) }

    // 새 채팅 진입 공용: 동의됨이면 바로 열고, 아니면 고지를 먼저 띄우고 대기.
    val openNewChat: (Route.Chat) -> Unit = { target ->
        if (privacyConsented) route = target else pendingNewChat = target
    }
    val openFaqChat: (CsFaq) -> Unit = { faq ->
        openNewChat(
            Route.Chat(
                title = faqTitleMap.getValue(faq),
                category = faq.category,
                faqGuidance = faqGuidanceMap.getValue(faq),
            ),
        )
    }

    // 부트스트랩 1회 — 인증 실패 시 Unity 에 AuthFailed 를 알리고 토스트를 띄운 뒤 오버레이를 닫는다.
    LaunchedEffect(Unit) {
        // On auth failure the overlay closes itself after notifying Unity, so the user never stays
        // on an unauthenticated screen.
        scope.bootstrap(onAuthFailed = { msg ->
            println("[GliderCs] CsRoot: onAuthFailed — $msg → sendToUnity(AuthFailed) + 토스트 + onClose()")
            sendToUnity(encodeOutbound(OutboundMsg.AuthFailed(msg)))
            showOverlayInfoToast(sessionRetryMsg, position = null, toastFrame = null)
            onClose()
        })
    }

    // 채팅방 딥링크: 대기 중인 roomId 를 소비하고, 사이드바·대기 채팅·미완결 안내를 닫은 뒤 그 채팅방으로 이동한다.
    LaunchedEffect(CsDeepLink.pendingRoomId) {
        // Consuming the id and resetting it to null restarts this effect, but the early return
        // makes that pass do nothing. The same room id is therefore applied only once.
        val deepLinkRoomId = CsDeepLink.pendingRoomId ?: return@LaunchedEffect
        CsDeepLink.pendingRoomId = null
        sidebarOpen = false
        pendingNewChat = null
        unfinishedPrompt = null
        // The sidebar, the pending chat and the unfinished prompt are cleared first, so no dialog
        // or panel stays on top of the room opened by the deep link.
        route = Route.Chat(
            title = getString(Res.string.inquiry_title, deepLinkRoomId.toString()),
            roomId = deepLinkRoomId,
        )
    }

    // 미열람 revision 이 바뀌면 방 목록을 다시 불러온다(0 이면 건너뛴다).
    val unreadRevision = CsNotificationPoller.unreadRevision
    LaunchedEffect(unreadRevision) {
        // The current value is read again rather than the captured key. Zero is skipped, so the
        // starting revision never triggers a reload.
        if (CsNotificationPoller.unreadRevision > 0) scope.reloadRooms()
    }

    // 홈으로 돌아올 때 부트스트랩이 끝난 상태면 방 목록을 다시 불러온다.
    val onHome = route is Route.Home
    // This runs only when onHome flips. Until bootstrapDone is true, arriving on Home does not
    // reload the rooms.
    LaunchedEffect(onHome) { if (onHome && scope.home.bootstrapDone) scope.reloadRooms() }

    // ── 뒤로가기 ──────────────────────────────────────────────────────────────
    // 사이드바 열림 = 사이드바 닫기
    // 채팅방 = 홈으로
    // 홈 = 오버레이 닫기(onClose)
    BackHandler(enabled = sidebarOpen) { sidebarOpen = false }
    // Only one of the three back handlers is enabled at a time. The sidebar takes priority, then
    // the chat, then Home.
    BackHandler(enabled = !sidebarOpen && route is Route.Chat) {
        // A back press always exits to the left. Only ChatScreen's onBack can choose the right
        // side.
        chatExitToRight = false
        route = Route.Home
    }
    BackHandler(enabled = !sidebarOpen && route is Route.Home) { onClose() }

    // ── 홈 탭 콘텐츠 (배경) ──────────────────────────────────────────────────
    val unreadRooms = CsNotificationPoller.unreadRoomIds
    // Ids that fail toLongOrNull never match an unread id. The preview comes from the first
    // matching room in server order.
    val latestUnread = scope.home.rooms
        .firstOrNull { room -> unreadRooms.contains(room.id.toLongOrNull()) }
    // 새 채팅 목록 = 보류 중인 방 + 서버 rooms 중 closed 가 아닌 방.
    val visibleRooms = (scope.home.pendingRooms + scope.home.rooms)
        .filterNot { room -> room.closed }
    // 방 열기 공용 — 포커스를 해제하고 해당 채팅방으로 이동한다.
    val openRoomChat: (ChatHistoryItem) -> Unit = { room ->
        val id = room.id.toLongOrNull()
        if (id != null) {
            focusManager.clearFocus()
            route = Route.Chat(room.title, roomId = id, closed = room.closed)
        }
    }
    // 새로고침 = 목록 재조회 + 사이드바 오픈.
    val onRefresh = {
        focusManager.clearFocus()
        scope.reloadRooms()
        sidebarOpen = true
    }
    // 홈 FAQ 클릭 — 일반 카테고리가 아니고 같은 카테고리에 열린 방이 있으면 미완결 안내를 먼저 띄우고,
    // 없을 때만 채팅방으로 들어간다.
    val onFaqClick: (CsFaq) -> Unit = { faq ->
        val existingRoom = if (faq.category != CsRoomCategory.General) scope.findOpenRoom(faq.category) else null
        if (existingRoom != null) {
            // The General category never shows this prompt. It always goes straight to a new chat,
            // even when another General room is open.
            unfinishedPrompt = UnfinishedPrompt(room = existingRoom, faq = faq)
        } else {
            openFaqChat(faq)
        }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

        HomeScreen(
            chatHistory = visibleRooms,
            maxActiveRooms = MAX_ACTIVE_ROOMS,
            isAtMax = visibleRooms.size >= MAX_ACTIVE_ROOMS,
            unreadRoomIds = unreadRooms,
            onItemClick = openRoomChat,
            hasUnread = unreadRooms.isNotEmpty(),
            latestUnreadPreview = latestUnread?.lastMessageBody,
            onUnreadClick = latestUnread?.let { room -> { openRoomChat(room) } },
            onRefresh = onRefresh,
            onClose = onClose,
            onFaqClick = onFaqClick,
        )

        // ── Chat 오버레이 ─────────────────────────────────────────────────────
        // fromBottom 인 채팅은 세로로, 그 외 채팅은 가로로 슬라이드한다.
        val chatRoute = route as? Route.Chat
        AnimatedContent(
            targetState = chatRoute,
            modifier = Modifier.fillMaxSize(),
            transitionSpec = {
                when {
                    // fromBottom 채팅으로 들어가는 경우 — 아래에서 위로 슬라이드 인.
                    targetState?.fromBottom == true -> {
                        (slideInVertically(tween(320, easing = FastOutSlowInEasing)) { h -> h } +
                            fadeIn(tween(280))) togetherWith fadeOut(tween(160))
                    }
                    // fromBottom 채팅에서 빠져나오는 경우 — 아래로 슬라이드 아웃.
                    initialState?.fromBottom == true -> {
                        fadeIn(tween(160)) togetherWith
                            (slideOutVertically(tween(320, easing = FastOutSlowInEasing)) { h -> h } +
                                fadeOut(tween(280)))
                    }
                    // 그 외 채팅으로 들어가는 경우 — 왼쪽에서 슬라이드 인.
                    targetState != null -> {
                        (slideInHorizontally(tween(320, easing = FastOutSlowInEasing)) { width -> -width } +
                            fadeIn(tween(280))) togetherWith fadeOut(tween(160))
                    }
                    // 채팅방에서 홈으로 돌아오는 경우 — chatExitToRight 면 오른쪽, 아니면 왼쪽으로 슬라이드 아웃.
                    else -> {
                        // chatExitToRight is read when the transition is built. onBack sets it
                        // before changing the route.
                        fadeIn(tween(160)) togetherWith
                            (slideOutHorizontally(tween(320, easing = FastOutSlowInEasing)) { width ->
                                if (chatExitToRight) width else -width
                            } +
                                fadeOut(tween(280)))
                    }
                }
            },
            label = "chatOverlay",
        ) { targetChat ->
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                if (targetChat != null) {
                    // Keyed on targetChat, so each new target starts once. Without a roomId it
                    // starts a new chat from the category, guidance and title instead of loading
                    // one.
                    LaunchedEffect(targetChat) {
                        if (targetChat.roomId != null) scope.openExistingChat(targetChat.roomId, targetChat.closed)
                        else scope.startNewChat(targetChat.category, targetChat.faqGuidance, targetChat.title)
                    }
                    // This is drawn over HomeScreen inside the same Box, so Home stays composed
                    // underneath while a chat is shown.
                    ChatScreen(
                        title = targetChat.title,
                        scope = scope,
                        firstInitialBody = targetChat.pendingFirstBody,
                        onBack = { toRightDirection ->
                            chatExitToRight = toRightDirection
                            // 화면을 떠날 때 대기 중인 첨부를 비운다.
                            scope.setPendingAttachment(null)
                            route = Route.Home
                        },
                    )
                }
            }
        }

        // ── 최근 채팅 사이드바 오버레이 ─────────────────────────────────────────
        // 홈 화면에서만 열린다.
        Sidebar(
            isOpen = sidebarOpen && route is Route.Home,
            chatHistory = scope.home.rooms,
            onClose = { sidebarOpen = false },
            onItemClick = { item ->
                val roomId = item.id.toLongOrNull()
                // The sidebar closes as the room opens; else its back handler would take the chat's.
                if (roomId != null) {
                    sidebarOpen = false
                    route = Route.Chat(item.title, roomId, closed = item.closed)
                }
            },
        )

        // ── 부트스트랩 완료 전 로딩 오버레이 ─────────────────────────────────────
        // bootstrapDone 전까지 반투명 배경과 스피너로 화면 전체를 덮는다.
        if (!scope.home.bootstrapDone) {
            // The ARGB alpha 0x66 is 102/255, about 40% black. The overlay is composed after the
            // chat and sidebar, so it covers both until bootstrap is done.
            Box(
                modifier = Modifier.fillMaxSize().background(Color(0x66000000)),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(28.dp),
                    color = primaryColor,
                    strokeWidth = 2.5.dp,
                    strokeCap = StrokeCap.Round,
                )
            }
        }

        // ── 개인정보 고지 다이얼로그 ───────────────────────────────────────────
        // 동의하면 동의를 저장하고 대기 중인 채팅을 열며, 거절하면 대기 채팅을 버리고 오버레이를 닫는다.
        PrivacyConsentDialog(
            visible = pendingNewChat != null,
            onConsent = {
                ConsentStore.setPrivacyConsent()
                privacyConsented = true
                pendingNewChat?.let { target -> route = target }
                pendingNewChat = null
            },
            onDismiss = {
                pendingNewChat = null
                onClose()
            },
        )

        // ── 미완결 문의 안내 조건부 모달 ────────────────────────────────────────
        // Each handler copies the prompt before clearing the state. If the room id is not numeric,
        // onPrimary just closes the prompt.
        UnfinishedInquiryDialog(
            visible = unfinishedPrompt != null,
            onPrimary = {
                val prompt = unfinishedPrompt
                unfinishedPrompt = null
                val roomId = prompt?.room?.id?.toLongOrNull()
                if (prompt != null && roomId != null) {
                    // 기존 문의 열기: 이미 열린 방으로 이동한다.
                    route = Route.Chat(title = prompt.room.title, roomId = roomId, closed = prompt.room.closed)
                }
            },
            onSecondary = {
                val prompt = unfinishedPrompt
                unfinishedPrompt = null
                if (prompt != null) openFaqChat(prompt.faq)
            },
            onDismiss = { unfinishedPrompt = null },
        )

    }
}
