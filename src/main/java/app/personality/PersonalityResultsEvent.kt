/*
 * Events the personality results screen sends to its view model: screen tracking, close and done
 * clicks, and two view-more clicks that carry their result.
 */
package app.personality

import ai.elin.app.feature.data.model.domain.questions.QuestionResult
import app.ui.UiEvent

sealed interface PersonalityResultsEvent : UiEvent {
    data object TrackScreen : PersonalityResultsEvent
    data object OnCloseClick : PersonalityResultsEvent
    data object OnDoneClick : PersonalityResultsEvent
    data class OnLoveLangViewMoreClick(val type: QuestionResult.LoveLanguage.Type) : PersonalityResultsEvent
    data class OnSocMedViewMoreClick(val result: QuestionResult.SocMed) : PersonalityResultsEvent
}
