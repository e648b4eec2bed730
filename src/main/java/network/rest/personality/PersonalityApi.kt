/*
 * Personality test endpoints: fetch questions and results, and post or delete answers, each
 * wrapped in a Result.
 */
package network.rest.personality

import ai.elin.app.network.rest.dto.request.questions.QuestionsAnswersBodyDto
import ai.elin.app.network.rest.dto.response.questions.QuestionDto
import ai.elin.app.network.rest.dto.response.questions.QuestionsDto
import ai.elin.app.network.rest.dto.response.questions.ResultsDto
import result.Result

interface PersonalityApi {
    /**
     * A null group type is allowed here but not in deleteAnswers.
     */
    suspend fun fetchResults(dto: QuestionDto.GroupTypeDto?): Result<ResultsDto>
    /**
     * A null since is allowed.
     */
    suspend fun fetchQuestions(since: String?): Result<QuestionsDto>
    suspend fun postAnswers(dto: QuestionsAnswersBodyDto?): Result<Unit>
    suspend fun deleteAnswers(dto: QuestionDto.GroupTypeDto): Result<Unit>
}
