package app.feedback.request

import ai.elin.app.feature.data.model.domain.feedback.FeedbackType

/**
 * A feedback to send: a rating and/or a comment of a type, for a chat session when it is about one.
 */
data class FeedbackRequest(
    val sessionId: String? = null,
    val rating: Int?,
    val comment: String?,
    val type: FeedbackType,
    val order: Int? = null,
)
