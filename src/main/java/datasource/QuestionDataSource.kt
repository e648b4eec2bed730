/*
 * Stores personality questions, answers and results on the device. Questions and results can be
 * watched as flows, and everything else is a one-off suspend call.
 */
package datasource

import ai.elin.app.database.models.questions.QuestionGroupEntity
import ai.elin.app.feature.data.model.domain.questions.QuestionResult
import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import ai.elin.app.feature.ui.personality.hub.PersonalityType
import ai.elin.app.persistence.data.model.personality.PersonalityResults
import kotlinx.coroutines.flow.Flow
import question.db.QuestionEntity

/** The device's copy of the personality questions, answers and results (app/questions/QuestionRepository). */
interface QuestionDataSource {
    suspend fun saveQuestions(questionEntities: List<QuestionEntity>)
    /**
     * Null when there is no next group id.
     */
    suspend fun getNextGroupId(): String?
    suspend fun queryQuestions(groupPrefix: QuestionGroupEntity?): List<QuestionEntity>
    fun observeQuestions(): Flow<List<QuestionEntity>>
    /**
     * Each answer is a pair of a string and an integer.
     */
    suspend fun saveAnswers(answers: List<Pair<String, Int>>)
    /**
     * Removes one question group, while deleteAllQuestions removes them all.
     */
    suspend fun deleteQuestionGroup(groupPrefix: QuestionGroupEntity)
    suspend fun deleteAllQuestions()
    /**
     * Not suspend: it returns a flow of PersonalityType values.
     */
    fun observeResults(): Flow<PersonalityType>
    suspend fun deletePersonalityResults()
    suspend fun savePersonalityResults(results: PersonalityResults)
    suspend fun getResultFor(testType: PersonalityTestType): QuestionResult
    suspend fun updatePersonalityResults(groupEntity: QuestionGroupEntity)
}
