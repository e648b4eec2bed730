package personality

import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import app.personality.hub.toQuestionGroupType
import repository.QuestionsRepository
import result.Result

/**
 * Repository failures come back inside the returned Result as ApiError values.
 */
class SavePersonalityTestUseCase(
    private val repository: QuestionsRepository,
) : suspend (PersonalityTestType) -> Result<Unit> {
    /**
     * Maps [testType] to its question group type and passes it to [repository].
     */
    override suspend fun invoke(testType: PersonalityTestType): Result<Unit> =
        repository.resetQuestionGroup(testType.toQuestionGroupType())
}
