package personality

import repository.QuestionsRepository

/**
 * Lets callers invoke it as a plain suspend function. It only forwards to the repository's results fetch.
 */
internal class AnswersSaver(private val questionsRepository: QuestionsRepository) : suspend () -> Unit {
    override suspend fun invoke() {
        questionsRepository.fetchPersonalityResults()
    }
}
