/*
 * Question totals read from the metadata object of a questions response.
 */
package ai.elin.app.network.rest.dto.response.questions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuestionsMetaDataDto(
    val count: Int,
    @SerialName("answered_count") val answered: Int
)
