/*
 * Immutable flags for the intro animation, updated by copy in IntroViewModel.
 */
package intro

import app.ui.UiState

data class ElinIntroViewState(
    val enlargeElin: Boolean = false,
    val enlargeElinAfterPress: Boolean = false,
    val isFinalAnimationInProgress: Boolean = false
) : UiState {
    companion object
}
