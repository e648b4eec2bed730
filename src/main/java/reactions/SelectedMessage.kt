package reactions

import app.ui.ChatMessages2.ElinMessages

/** The reply that the reaction overlay is open for, with where it sits on the screen. */
data class SelectedMessage(
    val message: ElinMessages,
    val positionY: Float,
    val height: Int,
)
