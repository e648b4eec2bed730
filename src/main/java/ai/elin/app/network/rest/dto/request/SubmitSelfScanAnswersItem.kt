/*
 * One serializable self-scan answer, pairing an id with an integer value and an Instant timestamp.
 */
package ai.elin.app.network.rest.dto.request

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class SubmitSelfScanAnswersItem(
    val id: String,
    val value: Int,
    val timestamp: Instant,
)
