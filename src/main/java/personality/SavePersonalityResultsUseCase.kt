package personality

import v1.PersonalityRepository

/**
 * Saves answers, then fetches the personality results.
 */
class SavePersonalityResultsUseCase(
    private val repository: PersonalityRepository,
    private val fetchPersonalityResultsUseCase: AnswersSaver,
) : suspend (List<Answer>) -> Unit {

    /**
     * Persists [answers], then fetches the results.
     */
    override suspend fun invoke(answers: List<Answer>) {
        // Answers are stored first; the second call runs only if this returns normally.
        repository.saveAnswers(answers)
        fetchPersonalityResultsUseCase.saveAnswers()
    }
}
