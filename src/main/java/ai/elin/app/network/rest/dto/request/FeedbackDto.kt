package ai.elin.app.network.rest.dto.request

import Fg.j_2
import Lg.f_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only sessionId is renamed to snake case, and timestamp is encoded through f_2.
 */
@Serializable
data class FeedbackDto(
    @SerialName("session_id") val sessionId: String?,
    val feedback: Int?,
    val comment: String?,
    @Serializable(with = f_2::class) val timestamp: j_2,
    val type: String,
    val order: Int?,
)
