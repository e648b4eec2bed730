/*
 * Holds one chat content item whose text and type are nullable, so explicit JSON nulls decode.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class ChatContent(
    val content: String?,
    val type: ChatContentType?,
)
