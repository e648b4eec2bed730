/*
 * Gives interaction trackers a common base that stores the listener they report to and supplies
 * hooks for root view, activity, input and frame events that do nothing, so a subclass overrides
 * only the ones it needs.
 */
package interaction.tracking

import android.app.Activity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe

/**
 * Base for listeners of activity and view events that holds the [InteractionListener];
 * all `onX` functions do nothing unless overridden.
 */
internal abstract class ViewEventListenerBase(
    listener: InteractionTracker.Listener
) {

    /**
     * Subclasses report through this, as WindowLayoutTracker does when it sends a bounds change.
     */
    val listener: InteractionListener = listener

    /**
     * These two live in the companion, so they are called without an instance and, unlike the
     * hooks below, cannot be overridden.
     */
    companion object {
        fun onActivityCreated(activity: Activity) = Unit
        fun onActivityDestroyed(activity: Activity) = Unit
    }

    /**
     * WindowLayoutTracker overrides only the root view attach and detach hooks.
     */
    open fun onRootViewAttached(rootView: View) = Unit
    open fun onRootViewDetached(rootView: View) = Unit
    open fun onActivityResumed(activity: Activity) = Unit
    open fun onActivityPaused(activity: Activity) = Unit
    open fun onKeyEvent(rootView: View, event: KeyEvent) = Unit
    open fun onMotionEvent(rootView: View, event: MotionEvent) = Unit
    open fun onTouchEvent(rootView: View, view: View?, event: MotionEvent) = Unit
    open fun onFrameCaptured(frame: Wireframe.Frame) = Unit
}
