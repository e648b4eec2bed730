/*
 * Models one chat history entry from a REST response; every field is required, and timestamp
 * decodes from an ISO 8601 string into an Instant.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import kotlinx.datetime.serializers.InstantIso8601Serializer as InstantSerializer

@Serializable
data class ChatHistoryItem(
    val id: String,
    val title: String,
    val read: Boolean,
    @Serializable(with = InstantSerializer::class)
    val timestamp: Instant,
)
