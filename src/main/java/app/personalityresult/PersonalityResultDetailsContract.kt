/*
 * State, intents and effects for the result details screen, whose state holds the displayed result
 * and whose only effect is NavigateBack.
 */
package app.personalityresult

import ai.elin.app.feature.data.model.domain.questions.PersonalityResultDetailsDisplayable
import app.ui.UiEvent
import app.ui.UiState

/** The result whose details are shown: a love-language type or the social-media result. */
data class PersonalityResultDetailsState(val result: PersonalityResultDetailsDisplayable? = null) : UiState

/**
 * TrackScreen asks for an analytics screen event, and the other two intents both leave the screen.
 */
sealed interface PersonalityResultDetailsIntent : UiEvent {
    data object TrackScreen : PersonalityResultDetailsIntent
    data object NavigationBackIntent : PersonalityResultDetailsIntent
    data object BottomButtonClickIntent : PersonalityResultDetailsIntent
}

sealed interface PersonalityResultDetailsEffect {
    data object NavigateBack : PersonalityResultDetailsEffect
}
