package ai.elin.app.network.rest.dto.request

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only sessionId is renamed to snake case, and timestamp is encoded through InstantIso8601Serializer.
 */
@Serializable
data class FeedbackDto(
    @SerialName("session_id") val sessionId: String?,
    val feedback: Int?,
    val comment: String?,
    @Serializable(with = InstantIso8601Serializer::class) val timestamp: Instant,
    val type: String,
    val order: Int?,
)
