/*
 * Holds one answer option decoded from JSON: a label, an integer value and response text.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class SelfScanQuestionOptionResponse(
	val label: String,
	val value: Int,
	val response: String
)
