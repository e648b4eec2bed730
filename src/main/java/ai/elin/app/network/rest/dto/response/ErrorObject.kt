/*
 * Decodes a JSON object with one required, non-null string under message.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorObject(
    @SerialName("message")
    val message: String,
)
