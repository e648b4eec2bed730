/*
 * Inputs to the personality hub, as UiEvent variants: screen tracking, appearance, test or
 * self-scan taps, and welcome-screen closing.
 */
package app.personality.hub

import app.ui.UiEvent
import ai.elin.app.feature.ui.personality.hub.PersonalityTestType

sealed interface PersonalityHubEvent : UiEvent {
    data object TrackScreen : PersonalityHubEvent
    data object OnAppeared : PersonalityHubEvent
    data class OnTestClick(val type: PersonalityTestType) : PersonalityHubEvent
    data object OnSelfScanClick : PersonalityHubEvent
    data object OnWelcomeScreenClose : PersonalityHubEvent
}
