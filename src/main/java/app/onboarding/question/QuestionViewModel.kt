/*
 * Runs the onboarding question flow: it loads the questions and any stored answers, resumes at the
 * first unanswered question, and moves forward and back through the questions. After the last
 * question it shows the notification screen and then the privacy-policy screen, and finally
 * submits. All UI data lives in QuestionViewState and changes only through update with the private
 * copy helpers at the bottom. One-off navigation goes out through effects. Questions must be
 * loaded before Next or Back arrive, because those handlers index onboardingQuestions by
 * currentQuestionIndex.
 */
package app.onboarding.question

import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.analytics.ScreenEvent
import ai.elin.app.feature.data.model.domain.permissions.PermissionType
import ai.elin.app.feature.navigation.home.HomeArgs
import ai.elin.app.feature.ui.onboarding.question.Direction
import ai.elin.app.feature.ui.onboarding.question.QuestionArgs
import ai.elin.app.feature.ui.onboarding.question.QuestionScreen
import ai.elin.app.persistence.data.model.onboarding.OnboardingAnswer
import ai.elin.app.persistence.data.model.onboarding.OnboardingQuestion
import app.analytics.ClickEventTracker
import app.analytics.FacebookEventTracker
import app.analytics.ScreenEventTracker
import app.error.ErrorDialogMapper.resolveErrorTitle
import tracking.FacebookEvent
import app.onboarding2.FetchQuestionsUseCase
import app.onboarding2.OnboardingStateUseCase
import app.onboarding2.OnboardingSync
import app.onboarding2.SaveAnswerUseCase
import app.permissions.PermissionChecker
import app.toast.ShowToastUseCase
import app.usecase.GetAllowNotificationsUseCase
import app.usecase.SaveAllowNotificationsUseCase
import app.usecase.UpdateNotificationTokenUseCase
import app.ui.QuestionUi
import app.ui.BaseViewModel
import app.ui.UiEvent
import app.web.WebNavigator
import app.text.UiText
import result.Result
import result.onFailure
import co.touchlab.kermit.Logger
import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Severity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Two OnboardingSync instances are injected. submitOnboardingUseCase is used by submitOnboarding
 * on the privacy-policy and immediate-finish paths. submitOnboardingAnswersUseCase is used only by
 * the skipped branch of submitAnswers.
 */
class QuestionViewModel(
    private val questionArgs: QuestionArgs,
    private val getOnboardingQuestionUseCase: FetchQuestionsUseCase,
    private val getOnboardingAnswersUseCase: OnboardingStateUseCase,
    private val saveOnboardingAnswerUseCase: SaveAnswerUseCase,
    private val submitOnboardingUseCase: OnboardingSync,
    private val submitOnboardingAnswersUseCase: OnboardingSync,
    private val showToastUseCase: ShowToastUseCase,

    private val webNavigator: WebNavigator,
    private val trackEventUseCase: ClickEventTracker,
    private val trackScreenEventUseCase: ScreenEventTracker,
    private val logFacebookEventUseCase: FacebookEventTracker,
    private val checkPermissionGrantedUseCase: PermissionChecker,
    private val getAllowNotificationsUseCase: GetAllowNotificationsUseCase,
    private val setAllowNotificationsShownUseCase: SaveAllowNotificationsUseCase,
    private val setAllowNotificationsUseCase: UpdateNotificationTokenUseCase,
) : BaseViewModel<QuestionViewState, UiEvent>(QuestionViewState()) {

    private val logger = Logger.withTag("QuestionViewModel")

    /**
     * Only QuestionEvent values are accepted here; any other UiEvent fails the cast and throws.
     */
    override suspend fun handleEvent(event: UiEvent) = handleIntent(event as QuestionEvent)

    /**
     * Routes each intent to one handler; Select and ApplyPermission pass their payload through.
     */
    suspend fun handleIntent(intent: QuestionEvent) = when (intent) {
        QuestionEvent.Back -> goBack()
        QuestionEvent.Next -> goForward()
        is QuestionEvent.Select -> setSelectedOption(intent.index)
        QuestionEvent.Reload -> reloadOnboarding()
        QuestionEvent.Submit -> submitAnswers()

        QuestionEvent.OpenPrivacy -> openPrivacy()
        QuestionEvent.OpenWebsite -> openWebsite()

        QuestionEvent.TrackScreen -> trackQuestionScreen()
        is QuestionEvent.ApplyPermission -> applyNotificationsPermission(intent.granted)
    }

    /**
     * Questions are written to state before the answers are fetched, so the later navigation and
     * final-screen logic see the list. A failure is only logged and leaves state unchanged; the
     * Reload intent runs this again.
     */
    suspend fun loadOnboarding() {
        val result = getOnboardingQuestionUseCase.execute()
        if (result is Result.Success) {
            val questions = result.data
            update { withQuestions(questions) }
            loadOnboardingAnswers(questions)
        }
        if (result is Result.Failure) logger.log(
            Severity.Error, logger.tag, null, "Get onboarding error: ${result.error.message}"
        )
    }

    /**
     * Stored answers are matched by answerId against questionId. For example, with questions q1,
     * q2, q3 and only q1 answered, index is 1 and q2 is shown. With every question answered, or
     * with an empty question list, indexOfFirst gives -1 and the final screens follow.
     */
    suspend fun loadOnboardingAnswers(questions: List<OnboardingQuestion>) {
        val result = getOnboardingAnswersUseCase.execute()
        if (result is Result.Success) {
            val answers = result.data
            update { withAnswers(answers) }
            // continue at the first question that has no stored answer yet
            val index = questions.indexOfFirst { question ->
                question.questionId !in answers.map { it.answerId }
            }
            if (index != -1) {
                navigateToQuestion(questions, index, Direction.FORWARD)
            } else {
                showFinalScreens()
            }
        }
        if (result is Result.Failure) logger.log(
            Severity.Error, logger.tag, null, "Get onboarding answers error: ${result.error.message}"
        )
    }

    /**
     * Compares the zero-based index with the last position. For four questions it is true only at
     * index 3.
     */
    fun QuestionViewState.isLastQuestion(): Boolean =
        currentQuestionIndex == onboardingQuestions.size - 1

    suspend fun reloadOnboarding() {
        loadOnboarding()
    }

    /**
     * The state is captured before any update, so the branch choice and the notification check
     * below use the screen as it was when Back was pressed.
     */
    private suspend fun goBack() {
        val state = currentState
        when {
            // From the final screens, or after ready-to-continue, Back returns to the question
            // screen at the same index. It does not step to the previous question.
            state.isReadyToContinue ||
                state.questionScreen === QuestionScreen.PRIVACY_POLICY ||
                state.questionScreen === QuestionScreen.ALLOW_NOTIFICATION -> {
                update { withQuestionScreen() }
                navigateToQuestion(
                    currentState.onboardingQuestions,
                    currentState.currentQuestionIndex,
                    Direction.BACKWARD
                )
                // This uses the captured state, because currentState has just been reset to
                // QUESTION.
                if (state.questionScreen === QuestionScreen.ALLOW_NOTIFICATION)
                    trackEventUseCase.trackClick(ClickEvent.Notifications.Back)
            }

            // At the first question, showWithoutPoppingToTop decides between leaving the screen
            // and finishing onboarding.
            state.currentQuestionIndex == 0 && !questionArgs.showWithoutPoppingToTop ->
                effects.emit(QuestionEffect.NavigateBack)

            state.currentQuestionIndex == 0 && questionArgs.showWithoutPoppingToTop ->
                effects.emit(QuestionEffect.FinishOnboarding)

            else -> navigateToQuestion(
                state.onboardingQuestions,
                state.currentQuestionIndex - 1,
                Direction.BACKWARD
            )
        }
        // Question.Back is tracked for every branch, alongside Notifications.Back where that
        // applies.
        trackEventUseCase.trackClick(ClickEvent.Question.Back)
    }

    suspend fun goForward() {
        val state = currentState
        when {
            state.questionScreen === QuestionScreen.PRIVACY_POLICY -> {
                // onSuccess is a plain lambda, so the suspending emit needs its own coroutine.
                submitOnboarding {
                    viewModelScope.launch {
                        effects.emit(QuestionEffect.NavigateHome(HomeArgs(true)))
                    }
                }
                trackEventUseCase.trackClick(ClickEvent.Question.AcceptPrivacyPolicy)
                logFacebookEventUseCase.trackEvent(FacebookEvent.PrivacyPolicyAccepted)
            }
            state.questionScreen === QuestionScreen.ALLOW_NOTIFICATION -> {
                // The flag asks the UI to request the permission. The outcome comes back as
                // ApplyPermission.
                update { withNotificationRequest(true) }
                trackEventUseCase.trackClick(ClickEvent.Notifications.Allow)
            }
            // Before the last question, the answer is saved and the next question shown without
            // submitting. A failed save keeps the question on screen.
            !state.isLastQuestion() -> {
                if (!saveAnswer()) return
                // currentState is read after the save, so the event carries the answer that was
                // just stored.
                trackEventUseCase.trackClick(
                    ClickEvent.Question.Answer(
                        currentState.onboardingQuestions[currentState.currentQuestionIndex].questionId,
                        currentState.answer ?: 0
                    )
                )
                navigateToQuestion(
                    currentState.onboardingQuestions,
                    currentState.currentQuestionIndex + 1,
                    Direction.FORWARD
                )
            }
            else -> {
                // The returned Boolean is not checked here. The Answer click below is tracked
                // whether or not the save succeeded.
                saveAnswer(submit = true)
                trackEventUseCase.trackClick(
                    ClickEvent.Question.Answer(
                        currentState.onboardingQuestions[currentState.currentQuestionIndex].questionId,
                        currentState.answer ?: 0
                    )
                )
            }
        }
    }

    suspend fun submitAnswers() {
        val state = currentState
        when {
            // skipped becomes true once any answer has been saved in this view model, through
            // withAnswerSaved.
            questionArgs.showWithoutPoppingToTop && state.skipped -> {
                setLoading(true)
                try {
                    // A failed sync is thrown into the catch below, like an exception.
                    submitOnboardingAnswersUseCase().onFailure { throw it }
                    effects.emit(QuestionEffect.FinishOnboarding)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Loading is cleared only on failure. On success the flow ends with
                    // FinishOnboarding.
                    setLoading(false)
                    showError(resolveErrorTitle(e))
                }
            }

            questionArgs.showWithoutPoppingToTop -> effects.emit(QuestionEffect.FinishOnboarding)

            else -> {
                // In the normal flow, marking the state ready to continue lets Back return to the
                // last question from the final screens.
                update { withReadyToContinue() }
                showFinalScreens()
            }
        }
        // The click event is chosen by the screen that is current after the branch above has run.
        if (currentState.questionScreen === QuestionScreen.ALLOW_NOTIFICATION) {
            trackEventUseCase.trackClick(ClickEvent.Notifications.Continue)
        } else {
            // The reported count is the number of stored answers, keyed by question id.
            trackEventUseCase.trackClick(ClickEvent.Question.Finish(currentState.answers.size))
        }
    }

    fun setSelectedOption(index: Int) {
        update { withSelectedIndex(index) }
    }

    /**
     * Precondition: an option must be selected, or the non-null assertion throws. The method
     * returns true when the answer is unchanged or the save succeeds. For example, with stored 2,
     * selected 2 and submit false, it returns true without calling the use case.
     */
    suspend fun saveAnswer(submit: Boolean = false): Boolean {
        val state = currentState
        val currentAnswer = state.answer!!
        val question = state.onboardingQuestions[state.currentQuestionIndex]
        val answers = state.answers
        val savedAnswer = answers[question.questionId]

        // An unchanged answer is not saved again, except with submit = true, which still has to
        // lead on to the final screens or the submission.
        if (savedAnswer == currentAnswer && !submit) return true

        val result = saveOnboardingAnswerUseCase.execute(
            SaveAnswerUseCase.Args(
                id = question.questionId,
                key = question.key,
                value = currentAnswer
            )
        )
        if (result is Result.Success) {
            update {
                // The answers snapshot taken before the suspending save is merged with the new
                // value. This also sets skipped.
                withAnswerSaved(
                    answers,
                    question,
                    currentAnswer
                )
            }
            if (submit) {
                // Normally submit leads on to the notification and privacy screens. With
                // showWithoutPoppingToTop, onboarding is submitted and finished at once.
                if (!questionArgs.showWithoutPoppingToTop) {
                    showFinalScreens()
                } else {
                    submitOnboarding {
                        viewModelScope.launch {
                            effects.emit(QuestionEffect.FinishOnboarding)
                        }
                    }
                }
            }
            logger.log(Severity.Debug, logger.tag, null, "Answer saved")
        }
        if (result is Result.Failure) {
            logger.log(Severity.Error, logger.tag, null, "Save answer error: ${result.error.message}")
            showError(resolveErrorTitle(result.error))
        }
        return result is Result.Success
    }

    /**
     * Loading is turned on for the call and cleared after both success and failure. The
     * OnboardingSubmitted event is logged whatever the result.
     */
    suspend fun submitOnboarding(onSuccess: () -> Unit) {
        logger.log(Severity.Debug, logger.tag, null, "submitOnboarding: Starting submission")
        setLoading(true)

        val result = submitOnboardingUseCase()
        if (result is Result.Success) {
            logger.log(Severity.Debug, logger.tag, null, "submitOnboarding: Calling onSuccess callback")
            onSuccess()
        }
        if (result is Result.Failure) {
            logger.log(Severity.Error, logger.tag, null, "Submit onboarding error: ${result.error.message}")
            showError(resolveErrorTitle(result.error))
        }
        setLoading(false)
        logFacebookEventUseCase.trackEvent(FacebookEvent.OnboardingSubmitted)
    }

    /**
     * A failure to show the toast is only logged, so error reporting never fails the caller.
     */
    private suspend fun showError(error: UiText) {
        val result = showToastUseCase(ShowToastUseCase.Args(error))
        if (result is Result.Failure)
            logger.e(result.error) { "Error showing toast" }
    }

    /**
     * index is zero-based; currentIndex is the one-based position used for progress. For example,
     * with 4 questions and index 1, currentIndex is 2 and progress is 0.5. An index outside the
     * list throws.
     */
    fun navigateToQuestion(
        questions: List<OnboardingQuestion>,
        index: Int,
        direction: Direction,
    ) {
        val currentIndex = index + 1
        val currentQuestion = questions[index]
        update { withQuestion(currentQuestion, currentIndex, questions, index, direction) }
        // restore the stored answer once the question is shown
        viewModelScope.launch {
            delay(timeMillis = 200)
            // With no stored answer for this question, the selection stays null as set by
            // withQuestion.
            currentState.answers[currentQuestion.questionId]?.let { setSelectedOption(it) }
        }
    }

    // after the last question: notification screen (unless already allowed), then privacy policy
    fun showFinalScreens() {
        // The work runs in a launched coroutine, so callers continue before the screen changes.
        viewModelScope.launch {
            when (currentState.questionScreen) {
                QuestionScreen.QUESTION -> {
                    val permissionGranted = checkPermissionGrantedUseCase(PermissionType.NOTIFICATIONS)
                    val allowNotifications = getAllowNotificationsUseCase()
                    // When the permission is granted and notifications are allowed, the
                    // notification screen is skipped and progress jumps straight to full.
                    if (permissionGranted && allowNotifications) {
                        update { withScreen(1.0f, QuestionScreen.PRIVACY_POLICY) }
                    } else {
                        // The remaining progress is split by the last enum index. For example,
                        // with progress 0.5 and lastIndex 2, step is 0.25 and the new progress is
                        // 0.75.
                        val step = (1 - currentState.progress) / QuestionScreen.entries.lastIndex
                        val progress = currentState.progress + step
                        update { withScreen(progress, QuestionScreen.ALLOW_NOTIFICATION) }
                    }
                }
                QuestionScreen.ALLOW_NOTIFICATION -> {
                    update { withScreen(1.0f, QuestionScreen.PRIVACY_POLICY) }
                    // This is reached when the method is called while the notification screen is
                    // showing, as from applyNotificationsPermission or submitAnswers. It records
                    // that the screen was shown.
                    setAllowNotificationsShownUseCase(true)
                    trackScreenEventUseCase.trackScreen(ScreenEvent.NOTIFICATIONS_ONBOARDING)
                }
                // The privacy policy is the last screen, so nothing follows it.
                QuestionScreen.PRIVACY_POLICY -> Unit
            }
        }
    }

    /**
     * The loading flag drives the continue button's isContinueButtonLoading state.
     */
    fun setLoading(loading: Boolean) {
        update { withLoading(loading) }
    }

    /**
     * Both web links open through WebNavigator and record a matching click event.
     */
    fun openWebsite() {
        webNavigator.openWebsite()
        trackEventUseCase.trackClick(ClickEvent.Question.OpenWebsite)
    }

    fun openPrivacy() {
        webNavigator.openPrivacy()
        trackEventUseCase.trackClick(ClickEvent.Question.OpenPrivacy)
    }

    private fun trackQuestionScreen() {
        trackScreenEventUseCase.trackScreen(ScreenEvent.QUESTION)
    }

    suspend fun applyNotificationsPermission(granted: Boolean) {
        // The request flag is cleared first so the UI does not ask again. On denial the
        // notification screen stays; on grant the flow advances and the notification setting is
        // updated.
        update { withNotificationRequest(false) }
        if (granted) {
            showFinalScreens()
            setAllowNotificationsUseCase(true)
        }
    }

    private fun QuestionViewState.withQuestions(questions: List<OnboardingQuestion>) =
        copy(onboardingQuestions = questions)

    /**
     * Answers are keyed by answerId. If two answers share an id, associate keeps the last one.
     */
    private fun QuestionViewState.withAnswers(answers: List<OnboardingAnswer>) =
        copy(answers = answers.associate { it.answerId to it.value })

    /**
     * Leaving the final screens clears ready-to-continue so that goBack's first branch no longer
     * matches.
     */
    private fun QuestionViewState.withQuestionScreen() =
        copy(isReadyToContinue = false, questionScreen = QuestionScreen.QUESTION)

    private fun QuestionViewState.withReadyToContinue() =
        copy(isReadyToContinue = true)

    private fun QuestionViewState.withNotificationRequest(requesting: Boolean) =
        copy(isRequestingNotificationPermission = requesting)

    private fun QuestionViewState.withSelectedIndex(index: Int) =
        copy(answer = index)

    private fun QuestionViewState.withScreen(progress: Float, screen: QuestionScreen) =
        copy(progress = progress, questionScreen = screen)

    /**
     * skipped is set on every successful save. submitAnswers reads it to decide whether answers
     * must be synced before finishing.
     */
    private fun QuestionViewState.withAnswerSaved(
        answers: Map<String, Int>,
        question: OnboardingQuestion,
        value: Int,
    ) = copy(
        skipped = true,
        answers = answers + (question.questionId to value),
    )

    private fun QuestionViewState.withLoading(loading: Boolean) =
        copy(isContinueButtonLoading = loading)

    /**
     * Showing a question clears the selection and forces the question screen. Option labels map to
     * values, so a duplicate label keeps its last value.
     */
    private fun QuestionViewState.withQuestion(
        current: OnboardingQuestion,
        currentIndex: Int,
        questions: List<OnboardingQuestion>,
        index: Int,
        direction: Direction,
    ) = copy(
        currentQuestionIndex = index,
        progress = currentIndex.toFloat() / questions.size.toFloat(),
        currentQuestionUi = QuestionUi(
            current.content.title,
            current.content.text,
            current.content.options.associate { it.label to it.value },
        ),
        answer = null,
        direction = direction,
        questionScreen = QuestionScreen.QUESTION,
    )
}
