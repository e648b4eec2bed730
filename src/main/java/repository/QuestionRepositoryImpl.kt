package repository

import ai.elin.app.feature.data.model.domain.questions.QuestionGroupType
import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import ai.elin.app.persistence.data.model.personality.PersonalityResults
import ai.elin.app.persistence.data.model.selfscan.QuestionAnswer
import mapper.toQuestionEntity
import result.Result
import questionmapper.toAnswersBody
import questionmapper.toGroupEntity
import questionmapper.toGroupTypeDto
import questionmapper.toPersonalityResults
import questionmapper.toQuestionGroups
import domain.QuestionRepository
import kotlinx.coroutines.flow.Flow
import questionsource.QuestionLocalSource
import questionsource.QuestionRemoteSource
import ai.elin.app.database.models.questions.QuestionEntity
import ai.elin.app.feature.data.model.domain.questions.QuestionGroup

class QuestionRepositoryImpl(
    private val localSource: QuestionLocalSource,
    private val remoteSource: QuestionRemoteSource
) : QuestionRepository {

    override suspend fun fetchQuestions() {
        val type = localSource.getSelectedPersonalityType()
        // A failed fetch is dropped silently, and local data stays as it was.
        when (val result = remoteSource.fetchQuestions(type)) {
            is Result.Success -> {
                val questions = result.data.questions
                // An empty list returns early, so already stored questions are kept and
                // personality results are not refreshed.
                if (questions.isEmpty()) return

                localSource.saveQuestions(questions.map { it.toQuestionEntity() })

                // Results are fetched only after new questions are saved. Their outcome is
                // discarded, so a failure here goes unnoticed by the caller.
                fetchPersonalityResults()
            }
            is Result.Failure -> return
        }
    }

    override fun observeQuestions(): Flow<List<QuestionEntity>> {
        return localSource.observeQuestions()
    }

    override suspend fun fetchPersonalityResults(): Result<PersonalityResults> {
        val result = when (val response = remoteSource.fetchPersonalityResults(null)) {
            is Result.Success -> Result.Success(response.data.toPersonalityResults())
            is Result.Failure -> response
        }
        // Only successfully mapped results are persisted; a failure is returned unchanged.
        if (result is Result.Success) {
            localSource.savePersonalityResults(result.data)
        }
        return result
    }

    override suspend fun getQuestionGroup(type: QuestionGroupType?): List<QuestionGroup> {
        // A null type is passed through as a null group entity.
        val entities = localSource.getLocalQuestionGroup(type?.toGroupEntity())
        return entities.toQuestionGroups()
    }

    override suspend fun submitAnswers(answers: List<QuestionAnswer>): Result<Unit> {
        val result = remoteSource.submitAnswers(answers.toAnswersBody())
        // Answers are stored locally only once the server accepts them. On failure nothing is
        // saved and the failure is returned.
        if (result is Result.Success) {
            localSource.saveAnswers(
                answers.map { answer ->
                    Pair(
                        answer.id,
                        answer.value
                    )
                }
            )
        }
        return result
    }

    override suspend fun fetchQuestionGroup(type: QuestionGroupType): Result<Unit> {
        val result = remoteSource.fetchQuestionGroup(type.toGroupTypeDto())
        // Both local writes run only after the remote call succeeds.
        if (result is Result.Success) {
            localSource.saveQuestionGroup(type.toGroupEntity())
            localSource.updateQuestionGroup(type.toGroupEntity())
        }
        return result
    }

    override suspend fun loadQuestionsForTest(type: PersonalityTestType) =
        localSource.loadQuestionsForTest(type)

    override suspend fun clearLocalQuestions() {
        localSource.clearQuestions()
    }

    override suspend fun clearLocalResults() {
        localSource.clearResults()
    }
}
