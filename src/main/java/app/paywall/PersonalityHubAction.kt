/*
 * Sealed set of hub navigation actions: open a test of a given type, open the questions, or close.
 */
package app.paywall

import ai.elin.app.feature.ui.personality.hub.PersonalityTestType

sealed interface PersonalityHubAction {
    data class NavigateToTest(val type: PersonalityTestType) : PersonalityHubAction
    data object NavigateToQuestions : PersonalityHubAction
    data object Close : PersonalityHubAction
}
