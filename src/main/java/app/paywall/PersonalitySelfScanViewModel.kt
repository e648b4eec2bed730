/*
 * Turns hub events into loads of self-scan and test progress, and into click or screen tracking
 * plus navigation effects. On appearance it starts observing the subscription, then sets the
 * self-scan state from the open questions and completion check, then loads personality progress.
 * Love-language and social progress are loaded only while hasSubscription is true, and again on
 * each subscription update. Every loader writes into the shared currentState through update, and
 * loadSelfScanState reads whatever hasSubscription holds when it runs.
 */
package app.paywall

import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.analytics.ScreenEvent
import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import ai.elin.app.feature.ui.personality.selfscan.SelfScanState
import androidx.lifecycle.viewModelScope
import app.analytics.ClickEventTracker
import app.analytics.ScreenEventTracker
import app.ui.BaseViewModel
import app.ui.UiEvent
import app.session.ObserveUserUseCase
import kotlinx.coroutines.launch
import personality.AllQuestionsAnsweredChecker
import personality.CompletionPercentCalculator
import personality.GetQuestionsForSelfScanUseCase

internal class PersonalitySelfScanViewModel(
    private val areAllTestsCompleted: AllQuestionsAnsweredChecker,
    private val getCompletedStateOfTestUseCase: CompletionPercentCalculator,
    private val getQuestionsForSelfScanUseCase: GetQuestionsForSelfScanUseCase,
    private val observeUserSubscriptionUseCase: ObserveUserUseCase,
    private val trackEventUseCase: ClickEventTracker,
    private val trackScreenEventUseCase: ScreenEventTracker
) : BaseViewModel<PersonalityHubTestSelfScanState, UiEvent>(PersonalityHubTestSelfScanState()) {

    /**
     * Any UiEvent that is not a PersonalityHubEvent fails the cast with a ClassCastException.
     */
    override suspend fun handleEvent(action: UiEvent) {
        dispatchAction(action as PersonalityHubEvent)
    }

    /**
     * OnOpenQuestions tracks Retake, OnCloseClick tracks Start, and OnDoneClick tracks Continue;
     * the handler names follow those click events.
     */
    suspend fun dispatchAction(action: PersonalityHubEvent) =
        when (action) {
            PersonalityHubEvent.OnAppeared -> loadSelfScan()
            PersonalityHubEvent.OnOpenQuestions -> onRetakeClicked()
            PersonalityHubEvent.OnCloseClick -> onStartClicked()
            PersonalityHubEvent.OnDoneClick -> onContinueClicked()
            is PersonalityHubEvent.OnTestClick -> onTestClicked(action.type)
            PersonalityHubEvent.TrackScreen -> {
                trackScreenEventUseCase.trackScreen(ScreenEvent.SELF_SCAN)
            }
        }

    /**
     * Observation starts first so a subscription result can reach currentState; the other two
     * loads run in sequence.
     */
    private suspend fun loadSelfScan() {
        observeSubscription()
        loadSelfScanState()
        loadPersonalityScore()
    }

    private fun observeSubscription() {
        execute(observeUserSubscriptionUseCase) {
            onSuccess { subscription ->
                update { withSubscription(subscription) }
                // Relaunching here lets a subscription that arrives after the initial load still
                // fill in the love-language and social progress.
                viewModelScope.launch { loadLoveLanguageAndSocial() }
            }
        }
    }

    private suspend fun loadSelfScanState() {
        val questions = getQuestionsForSelfScanUseCase()
        val areAllCompleted = areAllTestsCompleted()
        val hasSubscription = currentState.hasSubscription
        // Completion is checked before the question count, so all tests done wins even with five
        // open questions. Otherwise, 5 questions gives NOT_STARTED, 0 gives COMPLETED_TODAY and,
        // say, 2 gives IN_PROGRESS.
        val newScanState = when {
            areAllCompleted && hasSubscription -> SelfScanState.COMPLETED_ALL_PAID
            areAllCompleted && !hasSubscription -> SelfScanState.COMPLETED_ALL_FREE
            // a self-scan that has not been started still has all five questions open
            questions.size == 5 -> SelfScanState.NOT_STARTED
            questions.isEmpty() -> SelfScanState.COMPLETED_TODAY
            else -> SelfScanState.IN_PROGRESS
        }
        update { applySelfScanState(newScanState, questions) }
    }

    private fun PersonalityHubTestSelfScanState.applySelfScanState(
        newScanState: SelfScanState,
        questions: List<Any?>
    ): PersonalityHubTestSelfScanState {
        // questionsRemaining is simply the size of the list just loaded.
        return copy(
            selfScanState = newScanState,
            questionsRemaining = questions.size,

        )
    }

    /**
     * Personality progress is fetched for every user and stored before the subscription-gated
     * tests are tried.
     */
    private suspend fun loadPersonalityScore() {
        val personalityScores =
            getCompletedStateOfTestUseCase(PersonalityTestType.PERSONALITY)

        update {
            withCurrentQuestion(progress = personalityScores)
        }
        loadLoveLanguageAndSocial()
    }

    private fun PersonalityHubTestSelfScanState.withCurrentQuestion(
        progress: Int
    ): PersonalityHubTestSelfScanState {
        return copy(
            personalityTestProgress = progress,
        )
    }


    private suspend fun loadLoveLanguageAndSocial() {
        // Without a subscription the two extra progress values keep their previous values.
        if (!currentState.hasSubscription) return
        val loveLanguageScores =
            getCompletedStateOfTestUseCase(PersonalityTestType.LOVE_LANGUAGE)
        val socialScores =
            getCompletedStateOfTestUseCase(PersonalityTestType.SOCIAL)

        update { withTestScores(loveLanguageScores, socialScores) }
    }

    private fun PersonalityHubTestSelfScanState.withTestScores(
        loveLanguage: Int, social: Int
    ): PersonalityHubTestSelfScanState {
        return copy(loveLanguageTestProgress = loveLanguage, socialMediaTestProgress = social)
    }


    private fun PersonalityHubTestSelfScanState.withSubscription(hasSubscription: Boolean): PersonalityHubTestSelfScanState {
        return copy(hasSubscription = hasSubscription)
    }

    private suspend fun onTestClicked(testType: PersonalityTestType) {
        when (testType) {
            PersonalityTestType.PERSONALITY -> trackEventUseCase.trackClick(ClickEvent.SelfScan.Personality)
            PersonalityTestType.LOVE_LANGUAGE -> trackEventUseCase.trackClick(ClickEvent.SelfScan.LoveLanguage)
            PersonalityTestType.SOCIAL -> trackEventUseCase.trackClick(ClickEvent.SelfScan.Social)
        }
        // The click is tracked first in every case; navigation then happens only for subscribers
        // or when the state is COMPLETED_ALL_FREE.
        if (!currentState.hasSubscription && currentState.selfScanState != SelfScanState.COMPLETED_ALL_FREE) {
            return
        }
        effects.emit(PersonalityHubAction.NavigateToTest(testType))
    }

    /**
     * Emits the same Close effect as onStartClicked and differs only in the tracked click.
     */
    private suspend fun onContinueClicked() {
        trackEventUseCase.trackClick(ClickEvent.SelfScan.Continue)
        effects.emit(PersonalityHubAction.Close)
    }

    /**
     * Tracks Retake and sends the user to the questions screen.
     */
    private suspend fun onRetakeClicked() {
        trackEventUseCase.trackClick(ClickEvent.SelfScan.Retake)
        effects.emit(PersonalityHubAction.NavigateToQuestions)
    }

    private suspend fun onStartClicked() {
        trackEventUseCase.trackClick(ClickEvent.SelfScan.Start)
        effects.emit(PersonalityHubAction.Close)
    }

}
