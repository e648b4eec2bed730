/*
 * Serializable option holding a label, an integer value and a response string.
 */
package ai.elin.app.persistence.data.model.selfscan

import kotlinx.serialization.Serializable

@Serializable
data class SelfScanQuestionOption(
    val label: String,
    val value: Int,
    val response: String,
)
