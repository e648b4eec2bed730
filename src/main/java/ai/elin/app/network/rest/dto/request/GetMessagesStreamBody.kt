/*
 * Serializable request body that pairs a chat id with its message list, where type defaults to
 * generic and overrides defaults to retry false.
 */
package ai.elin.app.network.rest.dto.request

import ai.elin.app.network.rest.dto.response.ChatMessage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetMessagesStreamBody(
    @SerialName("id")
    val id: String,
    val messages: List<ChatMessage>,
    val type: String = "generic",
    val overrides: ChatMessageOverrides = ChatMessageOverrides()
) {
    @Serializable
    data class ChatMessageOverrides(
        val retry: Boolean = false
    )
}
