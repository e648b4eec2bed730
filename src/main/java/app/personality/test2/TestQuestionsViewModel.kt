package app.personality.test2

import co.touchlab.kermit.Logger
import app.base.BaseViewModel
import app.util.replaceAllAddIfNot
import app.analytics.ClickEventTracker
import app.analytics.FacebookEvent
import app.analytics.FacebookEventTracker
import app.analytics.ScreenEventTracker
import app.model.question.Question
import app.personality.hub.QuestionsTestMappers
import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.analytics.ScreenEvent
import ai.elin.app.feature.ui.personality.hub.QuestionsTestType
import ai.elin.app.persistence.data.model.selfscan.QuestionAnswer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import personality.QuestionsByTestType
import personality.SavePersonalityResultsUseCase

internal class TestQuestionsViewModel(
    private val getQuestionsForTestUseCase: QuestionsByTestType,
    private val logFacebookEventUseCase: FacebookEventTracker,
    private val sendAnswersUseCase: SavePersonalityResultsUseCase,
    private val testType: QuestionsTestType,
    private val trackEventUseCase: ClickEventTracker,
    private val trackScreenEventUseCase: ScreenEventTracker
) : BaseViewModel<PersonalityTestQuestionsState, QuestionsEvent>(
    PersonalityTestQuestionsState(
        testType = testType
    )
) {
    private val logger = Logger.withTag("TestQuestionsViewModel")

    init {
        viewModelScope.launch {
            getQuestionsForTestUseCase.getQuestions(testType).also { questions ->
                questions.sortedBy {
                    it.answer != null
                }
                // The current index starts at the first unanswered question; indexOfFirst gives -1
                // when every question already has an answer.
                updateState {
                    copy(
                        questions = questions,
                        currentQuestionIndex = questions.indexOfFirst { question ->
                            question.answer == null
                        }
                    )
                }
            }
        }
    }

    /**
     * Tracks screen view.
     */
    private fun trackScreenView() {
        trackScreenEventUseCase.trackScreen(ScreenEvent.PERSONALITY_HUB_TEST_QUESTIONS)
    }

    private fun onAnswerSelected(question: Question.Option2) {
        trackEventUseCase.trackClick(ClickEvent.PersonalityQuestions.AnswerClick)
        updateState {
            copy(selectedOption = question)
        }
    }

    private suspend fun onPreviousClicked() {
        trackEventUseCase.trackClick(ClickEvent.PersonalityQuestions.PreviousClick)
        val currentIndex = state.currentQuestionIndex
        // On the first question, Previous leaves the screen instead.
        if (currentIndex > 0) {
            val previousQuestion = state.questions[currentIndex - 1]
            // Restores the option matching the stored answer; it is null when that question is
            // unanswered.
            val selectedOption =
                previousQuestion.options.firstOrNull { it.value == previousQuestion.answer }
            updateState {
                copy(
                    currentQuestionIndex = state.currentQuestionIndex - 1,
                    selectedOption = selectedOption
                )
            }
        } else {
            navigationEvents.emit(NavigationEvent.NavigateBack)
        }
    }

    suspend fun onNextClicked() {
        trackEventUseCase.trackClick(ClickEvent.PersonalityQuestions.NextClick)
        // The selection is stored before the index moves or answers are sent, so the last choice
        // is part of the submitted answers.
        recordCurrentAnswer()

        val currentIndex = state.currentQuestionIndex
        // Past the last question, Next submits the answers.
        if (currentIndex < state.questions.size - 1) {
            val nextQuestion = state.questions[currentIndex + 1]
            val selectedOption =
                nextQuestion.options.firstOrNull { it.value == nextQuestion.answer }
            updateState {
                copy(
                    currentQuestionIndex = state.currentQuestionIndex + 1,
                    selectedOption = selectedOption
                )
            }
        } else {
            updateState { copy(isContinueButtonLoading = true) }
            sendAnswers()
        }
    }

    suspend fun onSubmitClicked() {
        trackEventUseCase.trackClick(ClickEvent.PersonalityQuestions.SubmitClick)
        recordCurrentAnswer()
        updateState { copy(isDoneButtonLoading = true) }
        sendAnswers()
    }

    private suspend fun sendAnswers() {
        try {
            sendAnswersUseCase.process(state.answers)
            // A fully answered test other than the self scan goes on to its results.
            if (state.questions.all { it.answer != null } && state.testType != QuestionsTestType.SELF_SCAN) {
                // If the mapper returns null, no navigation happens.
                QuestionsTestMappers.toPersonalityTestType(state.testType)?.let { type ->
                    navigationEvents.emit(
                        NavigationEvent.NavigateToResults(
                            type
                        )
                    )
                }
            } else {
                // Partly answered tests and the self scan return to the intro, and only this
                // branch logs TestCompleted.
                navigationEvents.emit(NavigationEvent.NavigateBackToTestIntro)
                logFacebookEventUseCase.trackEvent(FacebookEvent.TestCompleted)
            }
        } catch (e: Exception) {
            // A failed send is only logged, with no navigation.
            logger.e { "Error sending answers: ${e.message}" }
        }
        // Runs after success or failure and clears both flags, since either button may have
        // started the send.
        updateState { copy(isContinueButtonLoading = false, isDoneButtonLoading = false) }
    }

    override suspend fun handleEvent(event: QuestionsEvent) {
        when (event) {
            QuestionsEvent.TrackScreenView -> trackScreenView()
            is QuestionsEvent.AnswerSelected -> onAnswerSelected(event.option)
            QuestionsEvent.NextClicked -> onNextClicked()
            QuestionsEvent.PreviousClicked -> onPreviousClicked()
            QuestionsEvent.SubmitClicked -> onSubmitClicked()
        }
    }

    /**
     * Only the question at the current index gets the selected value; with no selection, both
     * lists stay as they were.
     */
    private fun recordCurrentAnswer() {
        val index = state.currentQuestionIndex
        // A copy is changed and then written back through updateState, so the state list itself is
        // never mutated.
        val answers = state.answers.toMutableList()
        state.selectedOption?.let {
            // Answers are matched by questionId, so each question keeps a single entry.
            answers.replaceAllAddIfNot(
                QuestionAnswer(state.questions[index].id, it.value)
            ) { answer ->
                answer.questionId
            }
        }
        updateState {
            copy(
                questions = state.questions.map {
                    val selectedOption = state.selectedOption
                    if (it.id == state.questions[index].id && selectedOption != null)
                        it.copy(answer = selectedOption.value)
                    else
                        it
                },
                answers = answers
            )
        }
    }
}
