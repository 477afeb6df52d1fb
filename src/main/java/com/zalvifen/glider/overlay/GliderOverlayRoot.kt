/*
 * Hosts the overlay window's Compose content. GliderOverlayHost reads OverlayHostState and
 * ToastStack, reports each feature's open and close to Unity, mounts the CS bridge only while CS
 * is shown, and renders the feature under a density scaled to the window size, with the loading
 * curtain and toasts layered above it. Modal features close through ModalEnvelope, whose fade-out
 * ends by clearing OverlayHostState.feature; non-modal features clear it directly. Once feature,
 * loading and toasts are all empty, shouldDetachOverlayHost lets the host call onEmpty.
 * overlayCapturesTouchAt applies the matching rule to decide which touches the overlay keeps from
 * the game.
 */
package com.zalvifen.glider.overlay

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.Density

import com.zalvifen.glider.overlay.cs.CsRoot
import com.zalvifen.glider.overlay.cs.data.OutboundMsg
import com.zalvifen.glider.overlay.cs.data.encodeOutbound
import com.zalvifen.glider.overlay.di.getOverlayComponent
import com.zalvifen.glider.overlay.theme.bgColor
import com.zalvifen.glider.overlay.toast.ToastRoot
import com.zalvifen.glider.overlay.toast.ToastStack

/**
 * Single Compose content portal hosted in the overlay window. Renders the current feature
 * ([OverlayFeature.CS] mounts the bridge + [CsRoot]; [OverlayFeature.TOAST] renders [ToastRoot]).
 * Modal features ([OverlayFeature.modal]) wrap in [ModalEnvelope]; non-modal ones (toast) render flush.
 * The loading curtain composites over content, toasts over that.
 *
 * [onEmpty] fires (after composition) when this composition should *finish* detaching — i.e. no
 * feature selected, no loading curtain in flight, and the toast stack fully drained. Driven by
 * [LaunchedEffect] keyed on those three so it only re-evaluates on real transitions.
 */
@Composable
internal fun GliderOverlayHost(onEmpty: () -> Unit) {
    val feature = OverlayHostState.feature
    val toasts = ToastStack.items   // read in composition so the LaunchedEffect below sees changes
    val loading = OverlayHostState.loading

    // Lifecycle visibility: report overlay_shown when a feature opens and overlay_closed when it
    // leaves; keyed on the feature.
    DisposableEffect(feature) {
        // When feature changes, the previous effect's onDispose runs before this block. Switching
        // from CS to TOAST therefore sends OverlayClosed for CS and then OverlayShown for TOAST,
        // and a null on either side sends nothing for that side.
        feature?.let { sendToUnity(encodeOutbound(OutboundMsg.OverlayShown(it.id))) }
        onDispose {
            // The lambda captures the feature this effect started with, so it reports the feature
            // that is leaving, including when the whole host leaves composition.
            feature?.let { sendToUnity(encodeOutbound(OutboundMsg.OverlayClosed(it.id))) }
        }
    }

    // CS bridge mount point. Bridge runs only with the cs feature.
    if (feature == OverlayFeature.CS) CsBridgeMount()

    // Scale content from the max constraints of the full-screen layer.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Read before the provider below overrides LocalDensity, so the unscaled value is still
        // available to forward as LocalOverlayBaseDensity.
        val baseDensity = LocalDensity.current.density
        // The density handed down is base times scale, with fontScale fixed at 1, so dp and sp
        // both grow by scale. For example, a base of 2.0 and a scale of 1.5 give 3.0 px per dp and
        // per sp.
        val scale = computeOverlayContentScale(maxWidth, maxHeight)
        // Provide the scaled Density, the scale itself, an is-landscape flag and the raw pre-scale
        // density to everything dispatched below.
        CompositionLocalProvider(
            LocalDensity provides Density(baseDensity * scale, 1f),
            LocalOverlayContentScale provides scale,
            LocalOverlayIsLandscape provides (maxWidth > maxHeight),
            LocalOverlayBaseDensity provides baseDensity,
        ) {
            when {
                feature == null -> Unit
                // Modal close goes through the envelope, so the feature is cleared only after its
                // fade-out reaches 0. The non-modal branch clears it as soon as the feature's
                // onClose runs.
                feature.modal -> ModalEnvelope(
                    onClose = { OverlayHostState.feature = null },
                ) { triggerClose -> DispatchFeature(feature, triggerClose) }
                else -> DispatchFeature(feature) { OverlayHostState.feature = null }
            }
            // Loading curtain composites on top of the content (including the modal backdrop).
            AnimatedVisibility(
                visible = OverlayHostState.loading,
                enter = fadeIn(animationSpec = tween(120)),
                exit = fadeOut(animationSpec = tween(200)),
            ) { csPreauthLoadingContent() }
            // Toasts above content.
            ToastRoot {}
        }
    }

    // Keyed on toasts.isEmpty() instead of the list, so the effect restarts only when emptiness
    // flips, not on every toast added or removed. onEmpty is called from the effect after
    // composition, never during it.
    LaunchedEffect(feature, toasts.isEmpty(), loading) {
        // For example, with feature null and loading false, removing the last toast flips the key,
        // the check returns true, and onEmpty fires. If loading is still true at that point, the
        // host stays attached until loading clears.
        if (shouldDetachOverlayHost(feature, loading, toasts.isEmpty())) onEmpty()
    }
}

/**
 * Decides whether the overlay host should *finish* detaching: nothing selected to show, no loading
 * curtain in flight, and the toast stack drained. [GliderOverlayHost] calls [onEmpty] when this
 * is true (driven by a [LaunchedEffect] keyed on the three inputs). Loading keeps the host attached
 * even while the feature and toasts are empty.
 */
internal fun shouldDetachOverlayHost(feature: OverlayFeature?, loading: Boolean, toastsEmpty: Boolean): Boolean =
    feature == null && !loading && toastsEmpty

/**
 * Whether the overlay consumes a touch at ([xPx], [yPx]) instead of letting it fall through to the
 * game. True while a feature is shown, the loading curtain is up, or [toastHitRect] contains the
 * point; everything else falls through.
 */
internal fun overlayCapturesTouchAt(
    feature: OverlayFeature?,
    loading: Boolean,
    toastHitRect: Rect?,
    xPx: Float,
    yPx: Float,
): Boolean =
    feature != null || loading || (toastHitRect?.contains(Offset(xPx, yPx)) == true)

/** Renders [feature] — the dispatch half used by both plain content and the modal card. */
@Composable
private fun DispatchFeature(feature: OverlayFeature, onClose: () -> Unit) {
    // In the modal path onClose is the envelope's triggerClose, so a root asking to close starts
    // the fade instead of clearing the feature itself.
    when (feature) {
        OverlayFeature.CS -> CsRoot(onClose)
        OverlayFeature.TOAST -> ToastRoot(onClose)
    }
}

/**
 * The CS plugin's outbound bridge, scoped to the composition: installed with a composition-scoped
 * coroutine scope on enter and released on leave. Only composed while the CS feature is shown.
 */
@Composable
private fun CsBridgeMount() {
    // The scope is tied to this composable, so coroutines launched through it are cancelled when
    // CsBridgeMount leaves composition, which happens when feature stops being CS.
    val scope = rememberCoroutineScope()
    // Installer comes from the overlay DI component; remembered once and used as the effect key.
    val installer = remember { getOverlayComponent().bridgeInstaller }
    // Keyed on the remembered installer, so install runs once per mount and uninstall runs on
    // leave. Reopening CS mounts again and installs again.
    DisposableEffect(installer) {
        installer.install(scope)
        onDispose { installer.uninstall() }
    }
}

/**
 * Modal-only wrapper: a full-screen backdrop that fades in after the first composition and fades
 * out before [onClose] is called. Tapping the backdrop only clears focus (soft-keyboard dismiss);
 * the content closes through the `triggerClose` callback it receives.
 */
@Composable
private fun ModalEnvelope(
    onClose: () -> Unit,
    content: @Composable (triggerClose: () -> Unit) -> Unit,
) {
    //   rootShown : false→true once after the first composition, arms the open 0→1 fade.
    //   closing   : close target — animateFloatAsState fades to 0, then `finishedListener(→0)`
    //               calls onClose.
    var rootShown by remember { mutableStateOf(false) }
    // closing is only ever set to true. Leaving composition when the feature clears discards this
    // state, so the next open starts from false.
    var closing by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // Runs after the first composition, so the first frame draws at alpha 0 and the 0→1 tween
    // plays visibly.
    LaunchedEffect(Unit) { rootShown = true }
    // The listener checks closing, so finishing the open fade at 1 never closes. If close is
    // triggered mid-open, the target flips to 0 and the fade runs down from the current alpha.
    val rootAlpha by animateFloatAsState(
        targetValue = if (rootShown && !closing) 1f else 0f,
        animationSpec = tween(260, easing = FastOutSlowInEasing),
        label = "rootAlpha",
        finishedListener = { if (closing && it == 0f) onClose() },
    )

    // The layer alpha covers both the backdrop and the content, so they fade as one.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer { alpha = rootAlpha }
            // Backdrop color; faded together with the content by the layer alpha above.
            .background(bgColor)
            // Tapping the backdrop is a soft-keyboard dismiss, not a window close.
            .pointerInput(Unit) { detectTapGestures(onTap = { focusManager.clearFocus() }) },
        contentAlignment = Alignment.TopStart,
    ) {
        // Calling triggerClose more than once only sets closing to true again, so onClose still
        // fires once, when the fade reaches 0.
        content { closing = true }
    }
}
