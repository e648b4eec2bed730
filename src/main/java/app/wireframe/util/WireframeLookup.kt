/*
 * Finds wireframe views and windows by identity, matching live Android views through their
 * identity extension value. Searches go depth-first, parent before children, and stop at the first
 * match; the path helper pushes views while descending and pops them on failure, so the collect
 * functions can append the chain of views leading to a match into a list the caller owns.
 */
package app.wireframe.util

import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe
import extensions.identity

private fun List<Wireframe.Frame.Scene.Window.View>.findViewByIdentity(identity: String): Wireframe.Frame.Scene.Window.View? {
    for (view in this) {
        if (view.identity == identity) return view
        view.subviews?.findViewByIdentity(identity)?.let { return it }
    }
    return null
}

// Appends the chain of views leading to the view with the given identity.
private fun List<Wireframe.Frame.Scene.Window.View>.findPathToIdentity(identity: String, path: MutableList<Wireframe.Frame.Scene.Window.View>): Boolean {
    // Only views that have a subviews list are pushed before descending; when that branch fails
    // the view is popped again, so on a false return the path list is back to its starting length.
    for (view in this) {
        if (view.identity == identity) {
            path.add(view)
            return true
        }
        view.subviews?.let { subviews ->
            path.add(view)
            if (subviews.findPathToIdentity(identity, path)) return true
            path.removeLast()
        }
    }
    return false
}

internal fun Wireframe.Frame.Scene.Window.findViewInWindow(view: android.view.View): Wireframe.Frame.Scene.Window.View? {
    subviews?.let { viewsInWindow ->
        val identity = view.identity
        return viewsInWindow.findViewByIdentity(identity)
    }
    return null
}

/**
 * When this view matches, only it is added; otherwise the chain found inside its subviews is
 * appended, starting at a direct child and without this view.
 */
internal fun Wireframe.Frame.Scene.Window.View.collectViewsByIdentity(identity: String, result: MutableList<Wireframe.Frame.Scene.Window.View>): MutableList<Wireframe.Frame.Scene.Window.View> = result.also {
    if (identity == this.identity) result.add(this)
    else subviews?.let { subviewsInView ->
        subviewsInView.findPathToIdentity(identity, result)
    }
}

internal fun Wireframe.Frame.collectViewsInFrame(identity: String, result: MutableList<Wireframe.Frame.Scene.Window.View>): MutableList<Wireframe.Frame.Scene.Window.View> = result.also {
    scenes.forEach { scene ->
        scene.windows.forEach { window ->
            window.subviews?.forEach { view ->
                view.collectViewsByIdentity(identity, result)
            }
        }
    }
}

internal fun Wireframe.Frame.findWindowForView(view: android.view.View): Wireframe.Frame.Scene.Window? {
    val identity = view.identity
    for (scene in scenes) {
        for (window in scene.windows) {
            // Compares window identities with the view's identity, not views inside windows; the
            // first window in scene order wins.
            if (window.identity == identity) return window
        }
    }
    return null
}
