/*
 * Serializable request body that wraps a list of self-scan answer items under the answers key.
 */
package ai.elin.app.network.rest.dto.request

import kotlinx.serialization.Serializable

@Serializable
data class SubmitSelfScanAnswersBody(
    val answers: List<SubmitSelfScanAnswersItem>,
)
