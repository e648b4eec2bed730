/*
 * Sealed set of personality hub UI events, so a when over them can be checked for exhaustiveness.
 */
package app.paywall

import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import app.ui.UiEvent

sealed interface PersonalityHubEvent : UiEvent {
    data object OnAppeared : PersonalityHubEvent
    data object OnCloseClick :  PersonalityHubEvent
    /**
     * The one event with a payload: the clicked test's type.
     */
    data class OnTestClick(val type: PersonalityTestType) : PersonalityHubEvent
    data object OnDoneClick :  PersonalityHubEvent
    data object OnOpenQuestions :  PersonalityHubEvent
    data object TrackScreen :  PersonalityHubEvent
}
