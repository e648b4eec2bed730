package personality

import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import app.personality.hub.PersonalityTestMappers
import v1.PersonalityRepository

/**
 * Repository failures come back inside the returned Result as PersonalityRepositoryError values.
 */
class SavePersonalityTestUseCase(
    private val repository: PersonalityRepository,
) : suspend (PersonalityTestType) -> Result<Test, PersonalityRepositoryError> {
    /**
     * Maps [testType] to its question group type and passes it to [repository].
     */
    override suspend fun invoke(testType: PersonalityTestType): Result<Test, PersonalityRepositoryError> =
        repository.saveQuestionGroup(PersonalityTestMappers.toQuestionGroupType(testType))
}
