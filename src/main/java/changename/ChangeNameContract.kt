/*
 * The change-name screen's contract: actions go to the view model, and effects come back, such as
 * NameSaved, which ends the screen. Name errors carry a UiText built from a string resource.
 * NameLengthErrors passes a limit as the format argument, and NameErrors uses the resource alone.
 */
package changename

import androidx.annotation.StringRes
import app.text.UiText
import app.ui.UiEvent

sealed interface ChangeNameAction : UiEvent {
    data class NameChanged(val name: String) : ChangeNameAction
    data object SubmitClicked : ChangeNameAction
    data object ScreenOpened : ChangeNameAction
    data object ScreenEventClicked : ChangeNameAction
}

sealed interface ChangeNameEffect {
    data object EmitScreenEvent : ChangeNameEffect
    data object NameSaved : ChangeNameEffect
}

/** The error shown under the name field. */
data class NameError(val message: UiText)

object NameErrors {
    fun fromMessage(@StringRes message: Int) = NameError(UiText.of(message))
}

object NameLengthErrors {
    /** [limit] is the format argument of [message]. */
    fun of(@StringRes message: Int, limit: Int) = NameError(UiText.of(message, limit))
}
