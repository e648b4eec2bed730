/*
 * Models a chat context from a REST response; each field defaults to null, so missing JSON keys
 * decode as null, and remaining_messages maps onto remainingMessages.
 */
package ai.elin.app.network.rest.dto.response

import app.serialization.json.SingleOrArraySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChatContext(
    val type: ChatContextType? = null,
    val step: String? = null,
    @Serializable(with = SingleOrArraySerializer::class)
    val value: List<String>? = null,
    @SerialName("remaining_messages")
    val remainingMessages: Int? = null,
)
