package personality

import repository.QuestionsRepository

/**
 * Lets callers invoke it as a plain suspend function. It only forwards to the repository's clearing of the stored results.
 */
class AnswersResetter(private val questionsRepository: QuestionsRepository) : suspend () -> Unit {
    override suspend fun invoke() {
        questionsRepository.clearLocalResults()
    }
}
