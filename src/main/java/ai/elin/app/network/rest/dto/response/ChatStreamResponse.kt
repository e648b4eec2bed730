package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * One event of a chat reply stream. [Start] is emitted by the client once the server accepted the
 * request; the others come from the server's `data:` lines, told apart by "type".
 */
@OptIn(ExperimentalSerializationApi::class)
@JsonClassDiscriminator("type")
@Serializable
sealed class ChatStreamResponse {

    @Serializable
    @SerialName("start")
    data object Start : ChatStreamResponse()

    /** A piece of the reply's text. */
    @Serializable
    @SerialName("chunk")
    data class Chunk(
        val order: Int,
        val content: String,
    ) : ChatStreamResponse()

    /** The finished assistant message (an [ChatMessage.ElinMessage]). */
    @Serializable
    @SerialName("message")
    data class Message(
        val message: ChatMessage,
    ) : ChatStreamResponse()

    @Serializable
    @SerialName("error")
    data class Error(
        val order: Int,
        val error: ChatMessage.MessageError,
    ) : ChatStreamResponse()
}
