/*
 * Stores questionnaire questions and answers in SQL tables and keeps personality results in a
 * PersonalityStore. Question writes run inside database transactions, and observeQuestions
 * re-emits the whole question list whenever the table changes. Results are read, cleared per
 * questionnaire group and saved back through the store. observeResults turns the stored results
 * into a PersonalityType stream.
 */
package app.questions

import ai.elin.app.database.models.questions.QuestionGroupEntity
import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import ai.elin.app.feature.ui.personality.hub.PersonalityType
import ai.elin.app.persistence.data.model.personality.PersonalityResults
import app.personality.store.PersonalityStore
import ai.elin.app.feature.data.model.domain.questions.QuestionResult
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlinx.coroutines.Dispatchers
import datasource.QuestionDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import mapping.QuestionMapper
import question.db.QuestionEntity
import question.db.QuestionQueries

class QuestionRepository(
    val questionEntityQueries: QuestionQueries,
    val personalityPersistence: PersonalityStore,
) : QuestionDataSource {

    override suspend fun saveQuestions(questionEntities: List<QuestionEntity>) {
        // All inserts share one transaction, so an exception partway through rolls back the
        // earlier inserts of the same call.
        questionEntityQueries.transaction{
           questionEntities.forEach { questionEntity ->
               questionEntityQueries.insert(questionEntity)
           }
        }
    }

    override suspend fun getNextGroupId(): String? {
        val allGroups = questionEntityQueries.getAllQuestions().executeAsList()
        // Rows with a null timestamp compare as 0, so they are picked only when no row has a
        // timestamp; an empty table or a null latest timestamp then gives null.
        val latest = allGroups.maxByOrNull { it.timestamp ?: 0L }

        // The next group id is the instant one millisecond after the latest stored timestamp
        return latest?.timestamp?.let {
            // For example, a latest timestamp of 1000 gives the ISO-8601 string for 1001
            // milliseconds after the epoch, 1970-01-01T00:00:01.001Z.
            Instant.fromEpochMilliseconds(it + 1L).toString()
        }
    }

    override suspend fun queryQuestions(
        groupPrefix: QuestionGroupEntity?
    ): List<QuestionEntity> {
        val result = questionEntityQueries.getByGroupPrefix(groupPrefix).executeAsList()

        return result
    }

    override fun observeQuestions(): Flow<List<QuestionEntity>> =
        questionEntityQueries.getAllQuestions().asFlow().mapToList(Dispatchers.IO)

    override suspend fun saveAnswers(answers: List<Pair<String, Int>>) {
        questionEntityQueries.transaction {
            answers.forEach { (id, answer) ->
                questionEntityQueries.updateAnswer(
                    answer = answer.toLong(),
                    timestamp = Clock.System.now().toEpochMilliseconds(),
                    id = id
                )
            }
        }
    }

    override suspend fun deleteQuestionGroup(groupPrefix: QuestionGroupEntity) {
        // Runs the clear-answers query for the given group prefix.
        questionEntityQueries.clearAnswersByGroupPrefix(groupPrefix)
    }

    override suspend fun deleteAllQuestions() {
        questionEntityQueries.deleteAll()
    }

    override fun observeResults(): Flow<PersonalityType> {
        return PersonalityTypeFlow(personalityPersistence.observePersonalityResults())
    }

    /**
     * Maps each upstream value to a PersonalityType as it is collected, with no buffering or
     * distinct filtering.
     */
    class PersonalityTypeFlow(private val upstream: Flow<PersonalityResults?>) : Flow<PersonalityType> {

        override suspend fun collect(collector: FlowCollector<PersonalityType>) {
            upstream.collect(PersonalityTypeCollector(collector))
        }

        class PersonalityTypeCollector(private val collector: FlowCollector<PersonalityType>) :
            FlowCollector<PersonalityResults?> {
            override suspend fun emit(value: PersonalityResults?) {
                val mapped = PersonalityType.entries.find {
                    it.name.equals(value?.personalityType?.uppercase(), ignoreCase = true)
                }
                // A null results object, a null personalityType or a name matching no entry all
                // emit WITHOUT.
                collector.emit(mapped ?: PersonalityType.WITHOUT)
            }
        }
    }

    override suspend fun deletePersonalityResults() {
        personalityPersistence.clearPersonalityResults()
    }

    override suspend fun savePersonalityResults(results: PersonalityResults) {
        personalityPersistence.savePersonalityResults(results)
    }

    override suspend fun getResultFor(testType: PersonalityTestType): QuestionResult {
        val results = personalityPersistence.getPersonalityResults()
        // A missing results object passes null into the mapper for every test type.
        return when (testType) {
            PersonalityTestType.PERSONALITY ->
                QuestionMapper.toBigFiveQuestionResult(results?.bigFiveResult)

            PersonalityTestType.LOVE_LANGUAGE ->
                QuestionMapper.toLoveLanguageQuestionResult(results?.loveLanguageResult)

            PersonalityTestType.SOCIAL ->
                QuestionMapper.toSocMedQuestionResult(results?.socMedResult)
        }
    }

    override suspend fun updatePersonalityResults(groupEntity: QuestionGroupEntity) {
        val currentResults = personalityPersistence.getPersonalityResults()
        val updatedResults =  when (groupEntity) {
            // Clearing Big Five also clears personalityType, so observeResults then emits WITHOUT.
            QuestionGroupEntity.BIGFIVE -> currentResults?.copy(
                bigFiveResult = null,
                personalityType = null
            )

            QuestionGroupEntity.LOVELANG -> currentResults?.copy(
                loveLanguageResult = null
            )

            QuestionGroupEntity.SOCMED -> currentResults?.copy(
                socMedResult = null
            )
        }
        // Nothing is saved when no results were stored yet.
        updatedResults?.also {
            personalityPersistence.savePersonalityResults(it)
        }
    }
}
