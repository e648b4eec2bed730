/*
 * Walks a window's view tree parent before children, and derives frame bounds and a visibility
 * check from that walk.
 */
package app.wireframe.util

import android.graphics.Rect
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe

private fun Wireframe.Frame.Scene.Window.View.forEachViewRecursive(consumer: (Wireframe.Frame.Scene.Window.View) -> Unit) {
    consumer(this)
    subviews?.forEach { it.forEachViewRecursive(consumer) }
}

internal fun Wireframe.Frame.Scene.Window.forEachView(consumer: (Wireframe.Frame.Scene.Window.View) -> Unit) {
    subviews?.forEach { it.forEachViewRecursive(consumer) }
}

internal val Wireframe.Frame.bounds: Rect
    get() = Rect().also { rect -> scenes.forEach { rect.union(it.rect) } }

internal fun Wireframe.Frame.Scene.Window.areAllViewsVisible(): Boolean {
    // Visits every view without stopping early; a window with no subviews counts as all visible.
    var allVisible = true
    forEachView { view: Wireframe.Frame.Scene.Window.View ->
        if (!view.isVisible) allVisible = false
    }
    return allVisible
}
