/*
 * Wraps answer records so they serialize as one object with an answers array.
 */
package ai.elin.app.network.rest.dto.request.questions

import kotlinx.serialization.Serializable

@Serializable
data class QuestionsAnswersBodyDto(
    val answers: List<QuestionAnswersDto>
)
