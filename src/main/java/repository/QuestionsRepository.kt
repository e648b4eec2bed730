/*
 * Mixes calls that return a Result (results, submit, reset) with ones that return data or Unit
 * directly, and pairs fetchQuestions, which returns nothing, with observeQuestions, a Flow of the
 * stored QuestionEntity rows.
 */
package repository

import ai.elin.app.feature.data.model.domain.questions.QuestionGroupType
import ai.elin.app.feature.data.model.domain.questions.QuestionResult
import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import ai.elin.app.persistence.data.model.personality.PersonalityResults
import ai.elin.app.persistence.data.model.selfscan.QuestionAnswer
import app.model.question.Question
import kotlinx.coroutines.flow.Flow
import question.db.QuestionEntity
import result.Result

/**
 * The personality questions and results: kept in the local database and synced with the server.
 * Implemented by QuestionRepositoryImpl.
 */
interface QuestionsRepository {
    suspend fun fetchQuestions()
    fun observeQuestions(): Flow<List<QuestionEntity>>
    suspend fun fetchPersonalityResults(): Result<PersonalityResults>
    /**
     * The group type is nullable here but required by resetQuestionGroup.
     */
    suspend fun getQuestionGroup(type: QuestionGroupType?): List<Question>
    suspend fun submitAnswers(answers: List<QuestionAnswer>): Result<Unit>
    suspend fun resetQuestionGroup(type: QuestionGroupType): Result<Unit>
    suspend fun loadQuestionsForTest(type: PersonalityTestType): QuestionResult
    /**
     * Local data is cleared by two separate calls, one for questions and one for results.
     */
    suspend fun clearLocalQuestions()
    suspend fun clearLocalResults()
}
