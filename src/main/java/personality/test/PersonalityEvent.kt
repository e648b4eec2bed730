/*
 * Sealed set of events the personality test screen handles, covering lifecycle, test start and
 * retake confirmation, and taps on result sections, so a `when` can match them exhaustively.
 */
package personality.test

import app.ui.UiEvent
import ai.elin.app.feature.data.model.domain.questions.QuestionResult

sealed interface PersonalityEvent : UiEvent {
    data object OnAppeared : PersonalityEvent
    data object TrackScreen : PersonalityEvent
    data object OnBackClick : PersonalityEvent
    data object OnTakeTestClick : PersonalityEvent
    data object OnConfirmRetakeTakeTestClick : PersonalityEvent
    data object OnCancelRetakeTestClick : PersonalityEvent
    /**
     * Carries only the love language type, while the social media tap below carries its whole
     * result.
     */
    data class OnLoveLangMoreViewClick(val loveLangType: QuestionResult.LoveLanguage.Type) : PersonalityEvent
    data class OnSocMedMoreViewClick(val result: QuestionResult.SocMed) : PersonalityEvent
}
