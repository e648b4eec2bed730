/*
 * Serializable response body pairing a QuestionDto list with its QuestionsMetaDataDto counts.
 */
package ai.elin.app.network.rest.dto.response.questions

import kotlinx.serialization.Serializable

@Serializable
data class QuestionsDto(
    val questions: List<QuestionDto>,
    val metadata: QuestionsMetaDataDto
)
