/*
 * Keeps an ordered list of app root views and, for the newest one whose activity is not finishing,
 * adds two invisible one-pixel-wide, full-height windows. The overlay window differs from the
 * reference window only by FLAG_ALT_FOCUSABLE_IM and its right-hand gravity, so when its height
 * falls below the reference height, the strip below it is reported as an Interaction.BoundsChange.
 * Every root view attach or detach rebuilds the pair on the main thread, and a repeated bounds
 * value is not reported twice.
 */
package interaction.tracking

import accessibility.isMarkedImportantForAccessibility
import android.app.Activity
import android.graphics.PixelFormat.TRANSPARENT
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.view.WindowManager.BadTokenException
import android.view.WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
import android.view.WindowManager.LayoutParams.TYPE_APPLICATION
import android.widget.FrameLayout
import com.cisco.android.common.utils.window.WindowCallbackManager
import com.cisco.android.instrumentation.recording.interactions.model.Interaction
import extensions.activity
import extensions.getWindowManager
import java.util.LinkedList
import privacy.isSensitive
import wireframe.isTagMarked

/**
 * Enqueue bounds change interactions when windows sizes are changed.
 */
internal class WindowLayoutTracker(
    listener: InteractionTracker.Listener
) : ViewEventListenerBase(listener) {

    companion object {

        /**
         * Runs once when the companion is first initialised and tells WindowCallbackManager to
         * ignore the two windows this tracker adds, matched by their view ids.
         */
        init {
            WindowCallbackManager.rootViewFilters.add(object : WindowCallbackManager.RootViewFilter {
                override fun shouldIgnore(rootView: View): Boolean {
                    return rootView.id == OverlayViewIds.REFERENCE || rootView.id == OverlayViewIds.OVERLAY
                }
            })
        }

        /**
         * Reports only changes: Rect equality compares coordinates, so the same strip or two nulls
         * in a row are dropped; lastBounds starts null, so a first null result is never reported.
         */
        private fun WindowLayoutTracker.notifyBoundsChanged(bounds: Rect?) {
            if (bounds == this.lastBounds) {
                return
            }
            this.lastBounds = bounds
            val interaction = Interaction.BoundsChange(
                id = InteractionIds.next(),
                timestamp = System.currentTimeMillis(),
                bounds = bounds
            )
            listener.onInteraction(interaction)
        }
    }

    /**
     * Root views in attach order; refreshOverlays walks it from the end so the most recently
     * attached view is tried first.
     */
    private val rootViews = LinkedList<View>()

    /**
     * Reused buffer for getLocationOnScreen, holding x then y.
     */
    private val location = IntArray(2)

    private var lastBounds: Rect? = null

    private var overlay: OverlayFrames? = null

    /**
     * Bound to the main looper, so a refresh requested off the main thread is replayed on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Same instance for post and removeCallbacks, so a pending refresh can be cancelled
    private val refreshRunnable = Runnable { refreshOverlays() }

    override fun onRootViewAttached(rootView: View) {
        // The tracker's own windows never enter rootViews, so they cannot be picked as the host
        // for a new pair.
        if (rootView.id == OverlayViewIds.REFERENCE || rootView.id == OverlayViewIds.OVERLAY) {
            return
        }
        rootViews += rootView
        refreshOverlays()
    }

    override fun onRootViewDetached(rootView: View) {
        if (rootView.id == OverlayViewIds.REFERENCE || rootView.id == OverlayViewIds.OVERLAY) {
            return
        }
        rootViews -= rootView
        refreshOverlays()
    }

    private fun refreshOverlays() {
        // Cancels any queued refresh first, so a refresh already posted does not run again after
        // this one.
        handler.removeCallbacks(refreshRunnable)
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(refreshRunnable)
            return
        }
        try {
            // removeViewImmediate throws IllegalArgumentException when a window is not attached;
            // the old pair is dropped either way.
            overlay?.detach()
        } catch (ignore: IllegalArgumentException) {
        }
        overlay = null
        // Example: with roots [A, B, C] and C's activity finishing, B's activity hosts the pair;
        // if none qualifies, overlay stays null.
        for (index in rootViews.indices.reversed()) {
            val activity = rootViews[index].activity
            if (activity == null || activity.isFinishing) {
                continue
            }
            val newOverlay = OverlayFrames(activity)
            try {
                newOverlay.attach()
            } catch (e: BadTokenException) {
                // A rejected window token ends the refresh with overlay null; older root views are
                // not tried.
                return
            }
            overlay = newOverlay
            break
        }
    }

    private inner class OverlayFrames(context: Activity) : OnLayoutChangeListener {

        private val referenceView: FrameLayout = FrameLayout(context)

        private val overlayView: FrameLayout = FrameLayout(context)

        /**
         * The ids let the root view filter and onRootViewAttached recognise these windows; alpha 0
         * keeps them invisible while they still lay out.
         */
        init {
            referenceView.id = OverlayViewIds.REFERENCE
            referenceView.isTagMarked = true
            referenceView.isMarkedImportantForAccessibility = true
            referenceView.isSensitive = true
            overlayView.id = OverlayViewIds.OVERLAY
            overlayView.isTagMarked = true
            overlayView.isMarkedImportantForAccessibility = true
            overlayView.isSensitive = true
            referenceView.addOnLayoutChangeListener(this)
            overlayView.addOnLayoutChangeListener(this)
            referenceView.alpha = 0f
            overlayView.alpha = 0f
        }

        /**
         * Adds the overlay window first, then the reference window; both are 1 pixel wide, match
         * the parent height, and take neither touches nor focus.
         */
        fun attach() {
            with(overlayView) {
                val flags = FLAG_ALT_FOCUSABLE_IM or
                    FLAG_NOT_TOUCH_MODAL or
                    FLAG_NOT_TOUCHABLE or
                    FLAG_NOT_FOCUSABLE

                val params = WindowManager.LayoutParams(
                    1,
                    MATCH_PARENT,
                    TYPE_APPLICATION,
                    flags,
                    TRANSPARENT
                ).apply {
                    gravity = Gravity.TOP or Gravity.RIGHT
                }
                val wm = context.getWindowManager()
                wm.addView(this, params)
            }
            with(referenceView) {
                val flags = FLAG_NOT_FOCUSABLE or
                    FLAG_NOT_TOUCHABLE or
                    FLAG_NOT_TOUCH_MODAL

                val params = WindowManager.LayoutParams(
                    1,
                    MATCH_PARENT,
                    TYPE_APPLICATION,
                    flags,
                    TRANSPARENT
                ).apply {
                    gravity = Gravity.TOP or Gravity.LEFT
                }
                val wm = context.getWindowManager()
                wm.addView(this, params)
            }
        }

        /**
         * Stops listening before removing windows, and removes each window only while it still has
         * a parent.
         */
        fun detach() {
            val wm = referenceView.context.getWindowManager()
            referenceView.removeOnLayoutChangeListener(this)
            overlayView.removeOnLayoutChangeListener(this)
            if (referenceView.parent != null) {
                wm.removeViewImmediate(referenceView)
            }
            if (overlayView.parent != null) {
                wm.removeViewImmediate(overlayView)
            }
        }

        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            val referenceHeight = referenceView.height
            val overlayHeight = overlayView.height
            // A window not yet laid out has height 0, so nothing is reported until both have a
            // height.
            if (referenceHeight == 0 || overlayHeight == 0) {
                return
            }
            val bounds: Rect?
            if (overlayHeight < referenceHeight) {
                // Example: overlay at screen (1079, 0) with bottom 1200 and right 1, and reference
                // bottom 2000, gives Rect(0, 1200, 1080, 2000), the strip under the overlay across
                // to its right edge.
                overlayView.getLocationOnScreen(location)
                val topGap = location[1] + overlayView.bottom
                val endGap = location[0] + overlayView.right
                val bottomGap = location[1] + referenceView.bottom
                bounds = Rect(0, topGap, endGap, bottomGap)
            } else {
                // An overlay as tall as the reference means no strip; null is reported once if a
                // strip was reported before.
                bounds = null
            }
            notifyBoundsChanged(bounds)
        }
    }
}
