package ai.elin.app.feature.data.model.domain.chat

import ai.elin.app.network.rest.dto.response.ChatMessage

/** A chat as the server holds it: its messages, whether feedback was given, and its kind. */
data class ChatMessages(
    val id: String,
    val messages: List<ChatMessage>,
    val status: Boolean,
    val chatType: ChatType,
) {
    enum class ChatType { GENERIC, TUTORIAL }
}
