package personality

import ai.elin.app.feature.data.model.domain.questions.QuestionResult
import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import repository.QuestionsRepository

internal class TestResultsProvider(private val repository: QuestionsRepository) : suspend (PersonalityTestType) -> QuestionResult {
    /**
     * The stored result of the test, or NoResult while it has none.
     */
    override suspend fun invoke(type: PersonalityTestType): QuestionResult = repository.loadQuestionsForTest(type)
}
