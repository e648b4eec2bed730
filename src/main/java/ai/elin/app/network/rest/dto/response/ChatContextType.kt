package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of chat a message's context belongs to, as in the stream request's type. */
@Serializable
enum class ChatContextType {
    @SerialName("generic") GENERIC,
    @SerialName("tutorial") TUTORIAL,
}
