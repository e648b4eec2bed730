/*
 * Maps JSON user message parts to one of five subclasses, chosen by the value of the "type" field;
 * each carries a string content payload.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
sealed class UserMessageContent {

    @Serializable
    @SerialName("key")
    data class KeyContent(val content: String) : UserMessageContent()

    @Serializable
    @SerialName("markdown")
    data class MarkdownContent(val content: String) : UserMessageContent()

    /**
     * Only this variant adds a context, which may be null, so
     * {"type":"path","content":"x","context":null} decodes here.
     */
    @Serializable
    @SerialName("path")
    data class PathContent(val content: String, val context: String?) : UserMessageContent()

    @Serializable
    @SerialName("text")
    data class TextContent(val content: String) : UserMessageContent()

    @Serializable
    @SerialName("token")
    data class TokenContent(val content: String) : UserMessageContent()
}
