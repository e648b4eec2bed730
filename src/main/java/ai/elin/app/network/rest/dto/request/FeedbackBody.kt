/*
 * Serializable request body pairing a session's integer feedback and optional comment with an
 * Instant timestamp; sessionId is serialized as session_id.
 */
package ai.elin.app.network.rest.dto.request

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeedbackBody(
    @SerialName("session_id")
    val sessionId: String,
    val feedback: Int,
    val comment: String?,
    val timestamp: Instant,
)
