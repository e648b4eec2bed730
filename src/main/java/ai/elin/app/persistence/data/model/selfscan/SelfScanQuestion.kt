/*
 * Serializable self-scan question that ties its content to a SelfScanState, an Instant timestamp
 * and a string id.
 */
package ai.elin.app.persistence.data.model.selfscan

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class SelfScanQuestion(
    val content: SelfScanQuestionContent,
    val state: SelfScanState,
    val timestamp: Instant,
    val id: String
)
