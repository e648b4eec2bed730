/*
 * Holds decoded question text, type and title, with options nested as
 * SelfScanQuestionOptionResponse objects in list order.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class SelfScanQuestionContentResponse(
	val text: String,
	val type: String,
	val title: String,
	val options: List<SelfScanQuestionOptionResponse>
)
