/*
 * Computes the share of answered questions in the group mapped from a test type as a whole
 * percent, rounded down (2 of 3 gives 66); an empty group gives 0.
 */
package personality

import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import app.personality.hub.toQuestionGroupType
import repository.QuestionsRepository

internal class CompletionPercentCalculator(private val repository: QuestionsRepository) : suspend (PersonalityTestType) -> Int {
    override suspend fun invoke(type: PersonalityTestType): Int {
        val questions = repository.getQuestionGroup(type.toQuestionGroupType())
        val answered = questions.count { it.answer != null }
        return if (questions.isEmpty()) 0 else (answered * 100) / questions.size
    }
}
