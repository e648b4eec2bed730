/*
 * Immutable personality hub screen state; defaults give type WITHOUT, no subscription, tests not
 * all completed and the welcome screen hidden.
 */
package app.personality.hub

import app.ui.UiState
import ai.elin.app.feature.ui.personality.hub.PersonalityType

data class PersonalityHubState(
    val personalityType: PersonalityType = PersonalityType.WITHOUT,
    val hasSubscription: Boolean = false,
    val allTestCompleted: Boolean = false,
    val showWelcomeScreen: Boolean = false,
) : UiState {
    companion object
}
