/*
 * Builds the feedback request body, stamped with the clock time at mapping rather than when the
 * rating was given.
 */
package data.mapper

import ai.elin.app.network.rest.dto.request.FeedbackDto
import app.feedback.request.FeedbackRequest
import kotlinx.datetime.Clock

fun FeedbackRequest.toFeedbackDto(): FeedbackDto = FeedbackDto(
    sessionId = sessionId,
    feedback = rating,
    comment = comment,
    timestamp = Clock.System.now(),
    type = type.id,
    order = order
)
