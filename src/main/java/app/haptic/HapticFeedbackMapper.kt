package app.haptic

import ai.elin.app.feature.data.model.ui.ElinHapticFeedback
import android.view.HapticFeedbackConstants

/**
 * Convert ElinHapticFeedback to its HapticFeedbackConstants int
 */
fun ElinHapticFeedback.toHapticFeedbackConstant(): Int {
    // Exhaustive when over the enum, so adding a value without mapping it fails to compile.
    return when (this) {
        // Minimal selection feedback
        ElinHapticFeedback.SELECTION -> HapticFeedbackConstants.KEYBOARD_TAP

        // Deselection feedback (long press)
        ElinHapticFeedback.DESELECTION -> HapticFeedbackConstants.LONG_PRESS

        // Selection changed feedback
        ElinHapticFeedback.SELECTION_CHANGED -> HapticFeedbackConstants.VIRTUAL_KEY

        // Success feedback (positive action completed)
        ElinHapticFeedback.SUCCESS -> HapticFeedbackConstants.CONFIRM

        // Error feedback (destructive/negative action)
        ElinHapticFeedback.ERROR,
        ElinHapticFeedback.WARNING -> HapticFeedbackConstants.REJECT

        // Impact feedback
        ElinHapticFeedback.LIGHT -> HapticFeedbackConstants.CLOCK_TICK
        // Impact strengths reuse unrelated platform constants; the actual feel depends on the
        // device.
        ElinHapticFeedback.MEDIUM -> HapticFeedbackConstants.CONTEXT_CLICK
        ElinHapticFeedback.HEAVY -> HapticFeedbackConstants.DRAG_START
    }
}
