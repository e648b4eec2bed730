/*
 * Decodes a JSON object holding one required string under id.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateChatDto(
    @SerialName("id")
    val id: String
)
