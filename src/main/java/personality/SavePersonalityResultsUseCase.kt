package personality

import ai.elin.app.persistence.data.model.selfscan.QuestionAnswer
import repository.QuestionsRepository
import result.onFailure

/**
 * Saves answers, then fetches the personality results.
 */
internal class SavePersonalityResultsUseCase(
    private val repository: QuestionsRepository,
    private val fetchPersonalityResultsUseCase: AnswersSaver,
) : suspend (List<QuestionAnswer>) -> Unit {

    /**
     * Persists [answers], then fetches the results.
     */
    override suspend fun invoke(answers: List<QuestionAnswer>) {
        // Answers are stored first; the second call runs only if this returns normally.
        repository.submitAnswers(answers).onFailure { throw it }
        fetchPersonalityResultsUseCase()
    }
}
