/*
 * Serializable answer pairing a String id, an Int value and an Instant timestamp.
 */
package ai.elin.app.persistence.data.model.selfscan

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class SelfScanAnswer(val id: String, val value: Int, val timestamp: Instant)
