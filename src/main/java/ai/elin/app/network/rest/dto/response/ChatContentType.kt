package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How an assistant message's text is to be shown. */
@Serializable
enum class ChatContentType {
    @SerialName("text") TEXT,
    @SerialName("markdown") MARKDOWN,
}
