/*
 * Chat messages from the REST API, decoded by kotlinx.serialization into a user or Elin variant
 * chosen by the JSON "type" field, with ISO-8601 timestamps read as Instant.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer as InstantSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@OptIn(ExperimentalSerializationApi::class)
@JsonClassDiscriminator("type")
@Serializable
sealed class ChatMessage {
    /**
     * Nullable so UserMessage may lack context, while ElinMessage narrows it to non-null.
     */
    abstract val context: ChatContext?

    @Serializable
    @SerialName("user")
    data class UserMessage(
        val order: Int,
        @Serializable(with = InstantSerializer::class)
        val timestamp: Instant,
        override val context: ChatContext?,
        val content: UserMessageContent
    ) : ChatMessage()

    /**
     * JSON may omit feedback, error and read, which fall back to null, null and false.
     */
    @Serializable
    @SerialName("elin")
    data class ElinMessage(
        val order: Int,
        @Serializable(with = InstantSerializer::class)
        val timestamp: Instant,
        override val context: ChatContext,
        val feedback: Int? = null,
        val content: ChatContent?,
        val error: MessageError? = null,
        val read: Boolean = false,
    ) : ChatMessage()

    /**
     * Not a ChatMessage subtype, so it is encoded without a "type" discriminator.
     */
    @Serializable
    data class MessageError(
        val code: Int,
        val detail: ErrorObject
    )
}
