package data.mapper

import ai.elin.app.network.rest.dto.request.FeedbackDto
import feedback.Feedback
import kotlinx.datetime.Clock

/**
 * The timestamp is taken when this mapping runs, not when the feedback was written.
 */
fun Feedback.toFeedbackDto(): FeedbackDto = FeedbackDto(
    sessionId = sessionId,
    feedback = feedback,
    comment = comment,
    timestamp = Clock.System.now(),
    type = type.id,
    order = order
)
