package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The chat that a trigger opened and its first assistant message.
 */
@Serializable
data class TriggerResponse(
    @SerialName("session_id")
    val sessionId: String,
    val message: String,
)
