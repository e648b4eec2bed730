package util

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/** Calls [onSwipeUp] or [onSwipeDown] when a vertical swipe over this element ends. */
fun Modifier.swipeActions(onSwipeUp: () -> Unit, onSwipeDown: () -> Unit): Modifier = pointerInput(Unit) {
    var dragged = 0f
    detectVerticalDragGestures(
        onDragStart = { dragged = 0f },
        onDragEnd = { if (dragged < 0) onSwipeUp() else if (dragged > 0) onSwipeDown() },
    ) { _, dragAmount -> dragged += dragAmount }
}
