package app.personality.test2

import app.model.question.Question
import app.ui.UiEvent

/** What the question screen sends: back is Previous, close is Done (partial submit), continue is Next. */
sealed interface PersonalityTestQuestionsIntent : UiEvent {
    data object TrackScreenView : PersonalityTestQuestionsIntent
    data object Back : PersonalityTestQuestionsIntent
    data object Close : PersonalityTestQuestionsIntent
    data object Continue : PersonalityTestQuestionsIntent
    data class AnswerSelected(val option: Question.Option2) : PersonalityTestQuestionsIntent
}
