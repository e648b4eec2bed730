/*
 * Wraps SelfScanQuestionContentResponse with a state string and id; timestamp decodes into a
 * kotlinx.datetime Instant, by default from an ISO-8601 string.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
internal data class SelfScanQuestionResponse(
	val content: SelfScanQuestionContentResponse,
	val state: String,
	val timestamp: Instant,
	val id: String
)
