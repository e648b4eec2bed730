/*
 * Serializable chat model holding an id, messages and a feedback flag; type falls back to
 * "generic" when absent.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChatMessagesDto(
    @SerialName("id")
    val id:String,
    val messages: List<ChatMessage>,
    @SerialName("feedback_given")
    val feedbackGiven: Boolean,
    val type: String = "generic",
)
