package personality

import ai.elin.app.feature.data.model.domain.questions.QuestionResult
import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import repository.QuestionsRepository

internal class TestResultsProvider(private val repository: QuestionsRepository) : suspend (PersonalityTestType) -> QuestionResult {
    /**
     * Results are nullable and untyped, so callers cast to the concrete result type.
     */
    override suspend fun invoke(type: PersonalityTestType): QuestionResult = repository.loadQuestionsForTest(type)
}
