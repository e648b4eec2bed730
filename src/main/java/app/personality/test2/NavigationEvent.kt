/*
 * Navigation requests for the personality test flow; the results event carries which test type to
 * show.
 */
package app.personality.test2

import ai.elin.app.feature.ui.personality.hub.PersonalityTestType

sealed interface NavigationEvent {
    data object NavigateBack : NavigationEvent
    data object NavigateBackToTestIntro : NavigationEvent
    data class NavigateToResults(val personalityTestType: PersonalityTestType) : NavigationEvent
}
