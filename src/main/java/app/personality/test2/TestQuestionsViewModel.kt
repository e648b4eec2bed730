/*
 * Runs one personality test as a question-by-question flow and keeps the questions, the current
 * index, the selected option and the collected answers in a single state. Loading starts in init
 * and fills the state. User intents then reach handleEvent and go to the back, next, select and
 * close handlers. Next and Close first fold the selected option into both the answers list and the
 * matching question through recordCurrentAnswer. Sending comes last, on Next at the final question
 * or on Close, and ends in a navigation effect.
 */
package app.personality.test2

import co.touchlab.kermit.Logger
import app.ui.BaseViewModel
import util.ListHelper
import app.analytics.ClickEventTracker
import tracking.FacebookEvent
import app.analytics.FacebookEventTracker
import app.analytics.ScreenEventTracker
import app.model.question.Question
import app.personality.hub.toPersonalityTestType
import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.analytics.ScreenEvent
import ai.elin.app.feature.ui.personality.hub.QuestionsTestType
import ai.elin.app.persistence.data.model.selfscan.QuestionAnswer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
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
) : BaseViewModel<PersonalityTestQuestionsState, PersonalityTestQuestionsIntent>(
    PersonalityTestQuestionsState(
        testType = testType
    )
) {
    private val logger = Logger.withTag("TestQuestionsViewModel")

    init {
        viewModelScope.launch {
            // sortedBy on a Boolean puts false before true and is stable, so [a answered, b, c
            // answered] becomes [b, a, c] with the start index at 0.
            getQuestionsForTestUseCase(testType).sortedBy {
                it.answer != null
            }.also { questions ->
                // Answered questions come last and the current index starts at the first
                // unanswered one, or at the first question when every one has an answer.
                update {
                    copy(
                        questions = questions,
                        currentQuestionIndex = questions.indexOfFirst { question ->
                            question.answer == null
                        }.coerceAtLeast(0)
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

    /**
     * The choice only lives in selectedOption here; it reaches answers and questions on Next or
     * Close.
     */
    private fun onAnswerSelected(question: Question.Option2) {
        trackEventUseCase.trackClick(ClickEvent.PersonalityQuestions.AnswerClick)
        update {
            copy(selectedOption = question)
        }
    }

    private suspend fun onPreviousClicked() {
        trackEventUseCase.trackClick(ClickEvent.PersonalityQuestions.PreviousClick)
        val currentIndex = currentState.currentQuestionIndex
        // On the first question, Back leaves the screen instead of moving the index.
        if (currentIndex > 0) {
            val previousQuestion = currentState.questions[currentIndex - 1]
            // Restores the option that matches the stored answer, or null when that question is
            // still unanswered.
            val selectedOption =
                previousQuestion.options.firstOrNull { it.value == previousQuestion.answer }
            update {
                copy(
                    currentQuestionIndex = currentState.currentQuestionIndex - 1,
                    selectedOption = selectedOption
                )
            }
        } else {
            effects.emit(NavigationEvent.NavigateBack)
        }
    }

    suspend fun onNextClicked() {
        trackEventUseCase.trackClick(ClickEvent.PersonalityQuestions.NextClick)
        // Must run before the index changes, because recordCurrentAnswer writes to the question at
        // currentQuestionIndex.
        recordCurrentAnswer()

        val currentIndex = currentState.currentQuestionIndex
        // With 5 questions, indexes 0 to 3 advance and index 4 sends the answers.
        if (currentIndex < currentState.questions.size - 1) {
            val nextQuestion = currentState.questions[currentIndex + 1]
            val selectedOption =
                nextQuestion.options.firstOrNull { it.value == nextQuestion.answer }
            update {
                copy(
                    currentQuestionIndex = currentState.currentQuestionIndex + 1,
                    selectedOption = selectedOption
                )
            }
        } else {
            update { copy(isContinueButtonLoading = true) }
            sendAnswers()
        }
    }

    /**
     * Sends whatever has been recorded so far, even if questions remain unanswered.
     */
    suspend fun onSubmitClicked() {
        trackEventUseCase.trackClick(ClickEvent.PersonalityQuestions.SubmitClick)
        recordCurrentAnswer()
        update { copy(isDoneButtonLoading = true) }
        sendAnswers()
    }

    private suspend fun sendAnswers() {
        try {
            // Only the answers list built by recordCurrentAnswer is passed on.
            sendAnswersUseCase(currentState.answers)
            // A fully answered test other than the self scan goes on to its results.
            if (currentState.questions.all { it.answer != null } && currentState.testType != QuestionsTestType.SELF_SCAN) {
                // If the test type has no personality counterpart, no navigation is emitted.
                currentState.testType.toPersonalityTestType()?.let { type ->
                    effects.emit(
                        NavigationEvent.NavigateToResults(
                            type
                        )
                    )
                }
            } else {
                // Partly answered tests and the self scan both return to the intro, and the
                // Facebook completion event is logged in both cases.
                effects.emit(NavigationEvent.NavigateBackToTestIntro)
                logFacebookEventUseCase.trackEvent(FacebookEvent.TestCompleted)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.e { "Error sending answers: ${e.message}" }
        }
        // Runs after success or failure, so both loading flags always end up cleared.
        update { copy(isContinueButtonLoading = false, isDoneButtonLoading = false) }
    }

    override suspend fun handleEvent(event: PersonalityTestQuestionsIntent) {
        when (event) {
            PersonalityTestQuestionsIntent.TrackScreenView -> trackScreenView()
            is PersonalityTestQuestionsIntent.AnswerSelected -> onAnswerSelected(event.option)
            PersonalityTestQuestionsIntent.Continue -> onNextClicked()
            PersonalityTestQuestionsIntent.Back -> onPreviousClicked()
            PersonalityTestQuestionsIntent.Close -> onSubmitClicked()
        }
    }

    private fun recordCurrentAnswer() {
        val index = currentState.currentQuestionIndex
        val answers = currentState.answers.toMutableList()
        // With no selected option, answers stays unchanged; otherwise the new answer is upserted
        // keyed on its id.
        currentState.selectedOption?.let {
            ListHelper.upsert(
                answers, QuestionAnswer(currentState.questions[index].id, it.value)
            ) { answer ->
                answer.id
            }
        }
        update {
            copy(
                questions = currentState.questions.map {
                    val selectedOption = currentState.selectedOption
                    // Writing the answer into the question keeps the all-answered check in
                    // sendAnswers and the restore on Back or Next in step with answers.
                    if (it.id == currentState.questions[index].id && selectedOption != null)
                        it.copy(answer = selectedOption.value)
                    else
                        it
                },
                answers = answers
            )
        }
    }
}
