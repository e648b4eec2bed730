package app.wireframe

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup

/**
 * Installs a [LayoutTransition] listener on a view's parent that marks views which are not visible
 * while their disappearing transition runs.
 */
internal object LayoutTransitionListeners {

    fun attachVisibilityListener(view: View) {
        // Does nothing when the parent is not a ViewGroup or has no layout transition.
        val parent = view.parent as? ViewGroup ?: return
        val transition = parent.layoutTransition ?: return
        val listeners = transition.transitionListeners

        // The type check makes repeated calls add at most one listener per transition.
        if (!listeners.isNullOrEmpty()) {
            // The listener is installed only once per transition.
            if (listeners.any { it is VisibilityTransitionListener }) {
                return
            }
        }

        // One listener serves every child of the parent, because each callback receives the view
        // it concerns.
        transition.addTransitionListener(VisibilityTransitionListener())
    }

    class VisibilityTransitionListener : LayoutTransition.TransitionListener {

        override fun startTransition(transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) {
            // The flag is set at the start and cleared at the end, so it holds only while a
            // non-visible view's disappearing animation runs.
            if (view.visibility != View.VISIBLE && transitionType == LayoutTransition.DISAPPEARING) {
                ViewVisibility.setAnimatingVisibility(view, true)
            }
        }

        override fun endTransition(transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) {
            if (transitionType == LayoutTransition.DISAPPEARING) {
                ViewVisibility.setAnimatingVisibility(view, false)
            }
        }
    }
}
