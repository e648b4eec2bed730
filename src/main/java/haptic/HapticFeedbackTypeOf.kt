package haptic

import ai.elin.app.feature.data.model.ui.ElinHapticFeedback
import android.view.HapticFeedbackConstants
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.haptic.toHapticFeedbackConstant

/**
 * Compose's haptic types on Android are a long press and a light tick; the long-press constant
 * maps to the first, every other kind to the second.
 */
fun hapticFeedbackTypeOf(feedback: ElinHapticFeedback): HapticFeedbackType =
    if (feedback.toHapticFeedbackConstant() == HapticFeedbackConstants.LONG_PRESS) {
        HapticFeedbackType.LongPress
    } else {
        HapticFeedbackType.TextHandleMove
    }
