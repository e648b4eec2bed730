package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.Serializable

/**
 * One onboarding question; timestamp stays an unparsed string.
 */
@Serializable
data class QuestionResponse(
    val id: String,
    val key: String,
    val type: String,
    val state: String,
    val timestamp: String,
    val content: Content,
)
