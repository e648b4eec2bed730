/*
 * Response body listing result items, each exposing only a test type string.
 */
package ai.elin.app.network.rest.dto.response.questions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuestionsResultsDto(
    val results: List<ResultItemDto>
) {

    @Serializable
    data class ResultItemDto(
        @SerialName("test_type") val testType: String
    )
}
