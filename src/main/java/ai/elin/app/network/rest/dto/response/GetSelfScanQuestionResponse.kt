/*
 * Pairs a decoded question list with one metadata object, visible only inside this module.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class GetSelfScanQuestionResponse(
    val questions: List<SelfScanQuestionResponse>,
    val metadata: SelfScanMetaDataResponse,
)
