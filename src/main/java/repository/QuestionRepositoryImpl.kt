/*
 * Keeps a local question store in step with a remote personality API. Remote calls go first, and
 * local data is written, deleted or updated only when the remote result is a success. Fetching
 * questions also triggers a results refresh once new questions are saved. Reads for observation,
 * groups and tests come from local storage only.
 */
package repository

import ai.elin.app.feature.data.model.domain.questions.QuestionGroupType
import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import ai.elin.app.persistence.data.model.personality.PersonalityResults
import ai.elin.app.persistence.data.model.selfscan.QuestionAnswer
import data.mapper.toQuestionEntity
import result.Result
import mapping.QuestionMapper.toAnswersBody
import mapping.QuestionMapper.toGroupEntity
import mapping.QuestionMapper.toGroupTypeDto
import mapping.QuestionMapper.toPersonalityResults
import mapping.QuestionMapper.toQuestionGroups
import kotlinx.coroutines.flow.Flow
import datasource.QuestionDataSource
import network.rest.personality.PersonalityApi
import question.db.QuestionEntity
import app.model.question.Question

class QuestionRepositoryImpl(
    private val localSource: QuestionDataSource,
    private val remoteSource: PersonalityApi
) : QuestionsRepository {

    override suspend fun fetchQuestions() {
        // The group id read from local storage decides which question group the server is asked
        // for.
        val type = localSource.getNextGroupId()
        when (val result = remoteSource.fetchQuestions(type)) {
            is Result.Success -> {
                val questions = result.data.questions
                // An empty response returns early, so nothing is saved and personality results are
                // not refreshed.
                if (questions.isEmpty()) return

                localSource.saveQuestions(questions.map { it.toQuestionEntity() })

                // The returned Result is ignored here, so a failed results fetch is not reported
                // to the caller of fetchQuestions.
                fetchPersonalityResults()
            }
            is Result.Failure -> return
        }
    }

    override fun observeQuestions(): Flow<List<QuestionEntity>> {
        return localSource.observeQuestions()
    }

    override suspend fun fetchPersonalityResults(): Result<PersonalityResults> {
        // A failure is returned unchanged, while a success has its data mapped to
        // PersonalityResults before it is cached.
        val result = when (val response = remoteSource.fetchResults(null)) {
            is Result.Success -> Result.Success(toPersonalityResults(response.data))
            is Result.Failure -> response
        }
        if (result is Result.Success) {
            localSource.savePersonalityResults(result.data)
        }
        return result
    }

    override suspend fun getQuestionGroup(type: QuestionGroupType?): List<Question> {
        // A null type passes null through to queryQuestions instead of a mapped group.
        val entities = localSource.queryQuestions(type?.let { toGroupEntity(it) })
        return toQuestionGroups(entities)
    }

    override suspend fun submitAnswers(answers: List<QuestionAnswer>): Result<Unit> {
        val result = remoteSource.postAnswers(toAnswersBody(answers))
        if (result is Result.Success) {
            // Only id and value pairs are stored, and only after the server has accepted the
            // answers.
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

    override suspend fun resetQuestionGroup(type: QuestionGroupType): Result<Unit> {
        val result = remoteSource.deleteAnswers(toGroupTypeDto(type))
        if (result is Result.Success) {
            // The question group is deleted before the stored results for the same group are
            // updated.
            localSource.deleteQuestionGroup(toGroupEntity(type))
            localSource.updatePersonalityResults(toGroupEntity(type))
        }
        return result
    }

    override suspend fun loadQuestionsForTest(type: PersonalityTestType) =
        localSource.getResultFor(type)

    override suspend fun clearLocalQuestions() {
        localSource.deleteAllQuestions()
    }

    override suspend fun clearLocalResults() {
        localSource.deletePersonalityResults()
    }
}
