/*
 * Loads the result for one personality test type into screen state and turns UI events into
 * analytics calls and navigation effects. The constructor's test type seeds the initial state, and
 * the init block fetches the result asynchronously and copies it into state. handleEvent routes
 * each event to one handler. Every click handler records its analytics click before emitting an
 * effect, and screen tracking emits no effect.
 */
package app.personality

import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.analytics.ScreenEvent
import ai.elin.app.feature.data.model.domain.questions.QuestionResult
import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import app.analytics.ClickEventTracker
import app.analytics.ScreenEventTracker
import androidx.lifecycle.viewModelScope
import app.ui.BaseViewModel
import kotlinx.coroutines.launch
import personality.TestResultsProvider

internal class PersonalityResultsViewModel(
    testType: PersonalityTestType,
    private val getPersonalityResultUseCase: TestResultsProvider,
    private val trackEventUseCase: ClickEventTracker,
    private val trackScreenEventUseCase: ScreenEventTracker,
) : BaseViewModel<PersonalityTestResultsState, PersonalityResultsEvent>(
    PersonalityTestResultsState(testType = testType),
) {

    /**
     * The fetch starts as soon as the view model is built. Until it completes, testResult keeps
     * its null default, and the fetched value is stored as-is, null included.
     */
    init {
        viewModelScope.launch {
            val result = getPersonalityResultUseCase(testType)
            update { it.copy(testResult = result) }
        }
    }

    /**
     * The when covers every subtype of the sealed event interface, so a new event type will not
     * compile until it gets a branch here.
     */
    override suspend fun handleEvent(event: PersonalityResultsEvent) {
        when (event) {
            PersonalityResultsEvent.TrackScreen -> trackResultsScreen()
            PersonalityResultsEvent.OnCloseClick -> trackCloseClick()
            PersonalityResultsEvent.OnDoneClick -> trackDoneClick()
            is PersonalityResultsEvent.OnLoveLangViewMoreClick -> trackLoveLanguageViewMore(event.type)
            is PersonalityResultsEvent.OnSocMedViewMoreClick -> trackSocMedViewMore(event.result)
        }
    }

    private fun trackResultsScreen() {
        trackScreenEventUseCase.trackScreen(ScreenEvent.PERSONALITY_HUB_TEST_RESULTS)
    }

    /**
     * Close and Done log different click events but emit the same NavigateBack effect.
     */
    private suspend fun trackCloseClick() {
        trackEventUseCase.trackClick(ClickEvent.PersonalityResults.Close)
        effects.emit(PersonalityResultsEffect.NavigateBack)
    }

    private suspend fun trackDoneClick() {
        trackEventUseCase.trackClick(ClickEvent.PersonalityResults.Done)
        effects.emit(PersonalityResultsEffect.NavigateBack)
    }

    /**
     * Both view-more handlers emit ViewMore. It carries either a love language type or a social
     * media result as its payload.
     */
    suspend fun trackLoveLanguageViewMore(type: QuestionResult.LoveLanguage.Type) {
        trackEventUseCase.trackClick(ClickEvent.PersonalityResults.LoveLangViewMore)
        effects.emit(PersonalityResultsEffect.ViewMore(type))
    }

    suspend fun trackSocMedViewMore(med: QuestionResult.SocMed) {
        trackEventUseCase.trackClick(ClickEvent.PersonalityResults.SocMedViewMore)
        effects.emit(PersonalityResultsEffect.ViewMore(med))
    }
}
