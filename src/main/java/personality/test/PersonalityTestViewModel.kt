package personality.test

import base.BaseViewModel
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
import common.Result

/**
 * Each instance serves one test type, fixed in the initial state and never changed by any handler
 * below.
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
        // This is an exhaustive when over the test type, so adding a type fails to compile until
        // it gets a screen event.
        val event = when (state.testType) {
            PersonalityTestType.PERSONALITY -> ScreenEvent.BIG_FIVE_TEST
            PersonalityTestType.LOVE_LANGUAGE -> ScreenEvent.LOVE_LANGUAGE_TEST
            PersonalityTestType.SOCIAL -> ScreenEvent.SOC_MED_TEST
        }

        trackScreenEventUseCase.trackScreen(event)
    }

    private suspend fun computeResult() {
        val result = getPersonalityResultUseCase.getResults(state.testType)
        val completedState = getCompletedStateOfTestUseCase.getCompletionPercent(state.testType)
        // Result and progress are written in one update, so the screen never pairs a new result
        // with the previous progress.
        updateState { it.copy(result = result, progress = completedState) }
    }

    private suspend fun onContinueClicked() {
        navigationFlow.emit(PersonalityTestNavigation.NavigateBack)
        trackEventUseCase.trackClick(ClickEvent.PersonalityHub.Back)
    }

    private suspend fun onLoveLanguageSelected(loveLangType: QuestionResult.LoveLanguage.Type) {
        navigationFlow.emit(PersonalityTestNavigation.NavigateToResultDetails(resultType = loveLangType))
        trackEventUseCase.trackClick(ClickEvent.PersonalityHub.LoveLanguageMore)
    }

    private suspend fun onSocMedSelected(result: QuestionResult.SocMed) {
        navigationFlow.emit(PersonalityTestNavigation.NavigateToResultDetails(resultType = result))
        trackEventUseCase.trackClick(ClickEvent.PersonalityHub.SocMedMore)
    }

    private suspend fun onAnswersSubmitted() {
        // A fully completed test asks for confirmation before it is taken again
        if (state.progress == 100) {
            updateState { it.copy(showRetakeDialog = true) }
            trackEventUseCase.trackClick(ClickEvent.PersonalityHub.RetakeTest(state.testType.name))
        } else {
            trackEventUseCase.trackClick(ClickEvent.PersonalityHub.ContinueTest(state.testType.name))

            navigationFlow.emit(
                PersonalityTestNavigation.OpenTestScreen(
                    testType = state.testType
                        .toQuestionsTestType()
                )
            )
        }
    }

    private suspend fun onResultRequested() {
        trackEventUseCase.trackClick(ClickEvent.PersonalityHub.ConfirmRetakeTest)
        // The loading flag is raised before the reset call and cleared on both success and
        // failure, so the spinner cannot stay on after the call returns.
        updateState { it.copy(isLoading = true) }
        val result: Result<Unit> = resetTestUseCase.submit(testType = state.testType)

        result
            .onSuccess {
                updateState { state -> state.copy(showRetakeDialog = false, isLoading = false) }
                // The emit runs in a separate coroutine on viewModelScope, so this handler can
                // return before navigation is sent. The dialog and loading flags are already
                // cleared by then.
                viewModelScope.launch {
                    navigationFlow.emit(
                        PersonalityTestNavigation.OpenTestScreen(
                            testType = state.testType
                                .toQuestionsTestType()
                        )
                    )
                }
            }
            .onFailure {
                // On failure the retake dialog stays open, so the user can confirm again or
                // cancel.
                updateState { state -> state.copy(isLoading = false) }
            }
    }

    private fun onLoadingStarted() {
        updateState { it.copy(showRetakeDialog = false) }
        trackEventUseCase.trackClick(ClickEvent.PersonalityHub.CancelRetake)
    }
}
