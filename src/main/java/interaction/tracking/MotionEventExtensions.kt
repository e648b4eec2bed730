package interaction.tracking

import android.view.MotionEvent

/**
 * Extension to get the x position of an action in a [MotionEvent].
 */
internal val MotionEvent.actionX get() = getX(actionIndex)

/**
 * Extension to get the y position of an action in a [MotionEvent].
 */
internal val MotionEvent.actionY get() = getY(actionIndex)

/**
 * Extension to get the pointer id of an action in a [MotionEvent].
 */
internal val MotionEvent.actionPointerId get() = getPointerId(actionIndex)

/**
 * Whether the event is a pointer going up.
 */
internal val MotionEvent.isPointerUp: Boolean
    get() {
        // Masking drops the pointer index bits, so ACTION_POINTER_UP matches whichever pointer
        // lifted.
        val actionMasked = action and MotionEvent.ACTION_MASK
        // ACTION_UP, sent for the last pointer, is compared unmasked.
        return actionMasked == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
    }
