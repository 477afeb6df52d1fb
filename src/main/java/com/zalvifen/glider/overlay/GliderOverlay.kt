/*
 * The start: the class the game calls. The game attaches once with its activity, then shows a
 * feature by id or opens CS into a room; frames travel over deliverBytesFromUnity / UnityBridge.
 * The overlay is a Compose view laid over the activity's content while something is shown, and
 * touches it does not keep (overlayCapturesTouchAt) fall through to the game's views below it.
 */
package com.zalvifen.glider.overlay

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.setViewTreeOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.zalvifen.glider.overlay.cs.showCs
import com.zalvifen.glider.overlay.toast.ToastKind
import com.zalvifen.glider.overlay.toast.ToastStack
import java.lang.ref.WeakReference

object GliderOverlay {
    private var activity: WeakReference<Activity>? = null
    private var context: Context? = null

    /** The attached overlay view, null while detached. */
    internal var view: View? = null

    /** The application context (for the stores' preferences); null until [attach]. */
    fun appContext(): Context? = context

    /** The game calls this once with its activity: the overlay will lay over it; installs the inbound dispatcher. */
    @JvmStatic
    fun attach(activity: Activity) {
        // A new activity (e.g. recreated) leaves the old one's view behind; the next show lays a new one.
        view?.takeIf { it.context !== activity }?.let { (it.parent as? ViewGroup)?.removeView(it); view = null }
        this.activity = WeakReference(activity)
        context = activity.applicationContext
        ensureInboundDispatcher()
    }

    /** Shows the feature with [featureId] ([OverlayFeature.fromId]; an unknown id does nothing). CS opens through pre-auth. */
    @JvmStatic
    fun show(featureId: Int) {
        when (val feature = OverlayFeature.fromId(featureId)) {
            null -> Unit
            OverlayFeature.CS -> showCs(roomId = null)
            else -> {
                OverlayHostState.feature = feature
                ensureOverlayAttached()
            }
        }
    }

    /** Deep link: opens CS straight into [roomId]. */
    @JvmStatic
    fun openCsRoom(roomId: Long) = showCs(roomId)

    /** Lays the overlay over the activity's content, with the activity's owners if it has them. */
    internal fun attachView() {
        val act = activity?.get() ?: return
        if (view != null) return
        val v = OverlayView(act)
        if (act is ComponentActivity) v.setOwners(act) else v.setOwners(HostOwner())
        view = v
        act.addContentView(v, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** Called by the host's onEmpty: nothing is shown any more. */
    internal fun detachView() {
        // Something may have been shown again between the host's check and this call.
        if (!shouldDetachOverlayHost(OverlayHostState.feature, OverlayHostState.loading, ToastStack.items.isEmpty())) return
        val v = view ?: return
        view = null
        (v.parent as? ViewGroup)?.removeView(v)
    }
}

/** Attaches the overlay over the game's activity if it is not attached (from any thread). */
internal fun ensureOverlayAttached() {
    // Posted, so state set right after this call is what the first composition sees.
    Handler(Looper.getMainLooper()).post(GliderOverlay::attachView)
}

/** Puts a toast on [ToastStack] and makes sure the overlay is attached, so ToastRoot shows it. */
fun showOverlayToast(message: String, kind: ToastKind, detail: String?) {
    ToastStack.push(message, kind, detail)
    ensureOverlayAttached()
}

/** The overlay's Compose view; a touch it does not capture goes on to the views below it. */
private class OverlayView(context: Context) : AbstractComposeView(context) {
    @Composable
    override fun Content() = GliderOverlayHost(onEmpty = GliderOverlay::detachView)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Decided on the gesture's first touch: the parent then tries the next view below.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN &&
            !overlayCapturesTouchAt(OverlayHostState.feature, OverlayHostState.loading, OverlayHostState.toastHitRect, ev.x, ev.y)
        ) return false
        return super.dispatchTouchEvent(ev)
    }
}

private fun <T> View.setOwners(owner: T) where T : SavedStateRegistryOwner, T : OnBackPressedDispatcherOwner {
    setViewTreeLifecycleOwner(owner)
    setViewTreeSavedStateRegistryOwner(owner)
    setViewTreeOnBackPressedDispatcherOwner(owner)
}

/** Owners for a game activity that has none (a plain Activity): resumed for the overlay's lifetime. */
private class HostOwner : SavedStateRegistryOwner, OnBackPressedDispatcherOwner {
    private val registry = LifecycleRegistry(this)
    private val saved = SavedStateRegistryController.create(this)
    override val lifecycle: Lifecycle get() = registry
    override val savedStateRegistry get() = saved.savedStateRegistry
    override val onBackPressedDispatcher = OnBackPressedDispatcher()

    init {
        saved.performRestore(null)
        registry.currentState = Lifecycle.State.RESUMED
    }
}
