package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.Serializable

/**
 * A logged mood; timestamp is an ISO-8601 string.
 */
@Serializable
data class MoodResponse(
    val id: Int,
    val value: Int,
    val mood: Int,
    val timestamp: String,
)
