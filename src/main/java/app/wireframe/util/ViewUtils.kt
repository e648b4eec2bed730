/*
 * Extension properties and functions on Android views: scroll and layout-direction checks,
 * elevation, foreground and z accessors, and markers kept in view tags. isPrivateFlagSet reads the
 * view's private flags field, caches a set drawn bit in a view tag so later calls skip the read,
 * and flips a file-wide switch when the field can't be read.
 */
package app.wireframe.util

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import app.wireframe.ViewTagIds
import extensions.readField

internal val View.isScrollable: Boolean
    get() = canScrollVertically(1) || canScrollVertically(-1) ||
        canScrollHorizontally(1) || canScrollHorizontally(-1)

internal val View.elevation: Float
    get() = getElevation()

internal val View.foreground: Drawable?
    get() = getForeground() ?: (this as? FrameLayout)?.getForeground()

// 1 = left-to-right, 2 = right-to-left
internal val View.layoutDirection: Int
    get() = if (getLayoutDirection() != View.LAYOUT_DIRECTION_RTL) 1 else 2

internal val View.z: Float
    get() = getZ()

internal fun View.isPrivateFlagSet(): Boolean {
    if (privateFlagsUnavailable) return true

    if (getTag(ViewTagIds.privateFlagSet) == true) return true

    // A failed read, a null or a non-Int value all take the fallback, and from then on every call
    // returns true.
    val flags = runCatching { readField("mPrivateFlags") as Int? }
        .getOrNull() ?: run {
        privateFlagsUnavailable = true
        return true
    }

    // 0x20 is View.PFLAG_DRAWN
    return (flags and 0x00000020).let {
        if (it > 0) {
            setTag(ViewTagIds.privateFlagSet, true)
        }
        it > 0
    }
}

internal fun View.isTagMarked(): Boolean = getTag(ViewTagIds.marked) == true

internal fun View.setTagMarked(marked: Boolean) {
    setTag(ViewTagIds.marked, marked)
}

// Set once mPrivateFlags could not be read; every view then counts as flagged.
private var privateFlagsUnavailable = false
