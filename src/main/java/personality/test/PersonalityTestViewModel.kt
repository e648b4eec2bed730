/*
 * Drives the personality hub screen for a single test type. UI events enter through handleEvent,
 * which loads the saved result and completion percentage, emits navigation effects, and records
 * click and screen analytics. The state holds the test type, result, progress, and the retake
 * dialog and loading flags. When progress is 100, taking the test opens a confirmation dialog
 * instead. Confirming resets the saved test and then opens the questions screen, while cancelling
 * only hides the dialog.
 */
package personality.test

import app.ui.BaseViewModel
import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.analytics.ScreenEvent
import ai.elin.app.feature.data.model.domain.questions.QuestionResult
import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import androidx.lifecycle.viewModelScope
import app.analytics.ClickEventTracker
import app.analytics.ScreenEventTracker
import app.personality.hub.toQuestionsTestType
import kotlinx.coroutines.launch
import personality.CompletionPercentCalculator
import personality.SavePersonalityTestUseCase
import personality.TestResultsProvider
import result.Result
import result.onFailure
import result.onSuccess

/**
 * The test type is stored only in the initial state and never changes, so every handler reads it
 * from currentState.testType.
 */
internal class PersonalityTestViewModel(
    testType: PersonalityTestType,
    private val getPersonalityResultUseCase: TestResultsProvider,
    private val getCompletedStateOfTestUseCase: CompletionPercentCalculator,
    private val trackEventUseCase: ClickEventTracker,
    private val trackScreenEventUseCase: ScreenEventTracker,
    private val resetTestUseCase: SavePersonalityTestUseCase
) : BaseViewModel<PersonalityTestState, PersonalityEvent>(
    initialState = PersonalityTestState(testType = testType)
) {

    override suspend fun handleEvent(event: PersonalityEvent) {
        // Each event maps to one handler. OnCancelRetakeTestClick only hides the dialog, and
        // OnConfirmRetakeTakeTestClick starts the reset.
        when (event) {
            is PersonalityEvent.OnLoveLangMoreViewClick -> onLoveLanguageSelected(event.loveLangType)
            is PersonalityEvent.OnSocMedMoreViewClick -> onSocMedSelected(event.result)
            PersonalityEvent.OnCancelRetakeTestClick -> onLoadingStarted()
            PersonalityEvent.OnConfirmRetakeTakeTestClick -> onResultRequested()
            PersonalityEvent.OnBackClick -> onContinueClicked()
            PersonalityEvent.OnAppeared -> computeResult()
            PersonalityEvent.OnTakeTestClick -> onAnswersSubmitted()
            PersonalityEvent.TrackScreen -> trackScreenView()
        }
    }

    private fun trackScreenView() {
        // Used as an expression, this when must cover every PersonalityTestType, so adding a test
        // type fails to compile until it gets a screen event here.
        val event = when (currentState.testType) {
            PersonalityTestType.PERSONALITY -> ScreenEvent.BIG_FIVE_TEST
            PersonalityTestType.LOVE_LANGUAGE -> ScreenEvent.LOVE_LANGUAGE_TEST
            PersonalityTestType.SOCIAL -> ScreenEvent.SOC_MED_TEST
        }

        trackScreenEventUseCase.trackScreen(event)
    }

    /**
     * Result and progress are fetched one after the other and written in a single update, so the
     * state never holds one without the other. The progress stored here is what onAnswersSubmitted
     * compares against 100.
     */
    private suspend fun computeResult() {
        val result = getPersonalityResultUseCase(currentState.testType)
        val completedState = getCompletedStateOfTestUseCase(currentState.testType)
        update { it.copy(result = result, progress = completedState) }
    }

    private suspend fun onContinueClicked() {
        // The back navigation is emitted before the click is tracked.
        effects.emit(PersonalityNavigation.NavigateBack)
        trackEventUseCase.trackClick(ClickEvent.PersonalityHub.Back)
    }

    private suspend fun onLoveLanguageSelected(loveLangType: QuestionResult.LoveLanguage.Type) {
        effects.emit(PersonalityNavigation.NavigateToResultDetails(type = loveLangType))
        trackEventUseCase.trackClick(ClickEvent.PersonalityHub.LoveLanguageMore)
    }

    private suspend fun onSocMedSelected(result: QuestionResult.SocMed) {
        effects.emit(PersonalityNavigation.NavigateToResultDetails(type = result))
        trackEventUseCase.trackClick(ClickEvent.PersonalityHub.SocMedMore)
    }

    private suspend fun onAnswersSubmitted() {
        // A fully completed test asks for confirmation before it is taken again
        if (currentState.progress == 100) {
            update { it.copy(showRetakeDialog = true) }
            trackEventUseCase.trackClick(ClickEvent.PersonalityHub.RetakeTest(currentState.testType.name))
        } else {
            trackEventUseCase.trackClick(ClickEvent.PersonalityHub.ContinueTest(currentState.testType.name))

            effects.emit(
                PersonalityNavigation.OpenTestScreen(
                    testType = currentState.testType
                        .toQuestionsTestType()
                )
            )
        }
    }

    private suspend fun onResultRequested() {
        trackEventUseCase.trackClick(ClickEvent.PersonalityHub.ConfirmRetakeTest)
        // retakeLoading is raised before the suspending reset call, so it stays true for the whole
        // time the reset runs.
        update { it.copy(retakeLoading = true) }
        val result: Result<Unit> = resetTestUseCase(currentState.testType)

        result
            .onSuccess {
                update { state -> state.copy(showRetakeDialog = false, retakeLoading = false) }
                // The navigation is emitted from a new coroutine in viewModelScope. It reads
                // currentState when it runs, after the dialog and loading flags were cleared.
                viewModelScope.launch {
                    effects.emit(
                        PersonalityNavigation.OpenTestScreen(
                            testType = currentState.testType
                                .toQuestionsTestType()
                        )
                    )
                }
            }
            .onFailure {
                // On failure only the loading flag is cleared, and the dialog stays open so the
                // user can confirm again or cancel.
                update { state -> state.copy(retakeLoading = false) }
            }
    }

    private fun onLoadingStarted() {
        // Hiding the dialog leaves the saved answers and progress untouched.
        update { it.copy(showRetakeDialog = false) }
        trackEventUseCase.trackClick(ClickEvent.PersonalityHub.CancelRetake)
    }
}
