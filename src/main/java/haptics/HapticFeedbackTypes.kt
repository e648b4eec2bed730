package haptics

import ai.elin.app.feature.data.model.ui.ElinHapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/** The platform feedback for each kind the UI asks for: light kinds tick, strong ones buzz. */
fun toHapticFeedbackType(feedback: ElinHapticFeedback): HapticFeedbackType = when (feedback) {
    ElinHapticFeedback.SELECTION, ElinHapticFeedback.DESELECTION, ElinHapticFeedback.SELECTION_CHANGED,
    ElinHapticFeedback.LIGHT -> HapticFeedbackType.TextHandleMove
    ElinHapticFeedback.SUCCESS, ElinHapticFeedback.ERROR, ElinHapticFeedback.WARNING,
    ElinHapticFeedback.MEDIUM, ElinHapticFeedback.HEAVY -> HapticFeedbackType.LongPress
}
