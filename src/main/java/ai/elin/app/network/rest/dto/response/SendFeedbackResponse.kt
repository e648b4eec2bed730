/*
 * Serializable holder for one Boolean result flag; decoding requires that key.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class SendFeedbackResponse(
    val result: Boolean
)
