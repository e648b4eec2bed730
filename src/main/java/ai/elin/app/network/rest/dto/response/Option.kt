/*
 * Pairs a text label with an integer value, deserialized from JSON.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class Option(
    val label: String,
    val value: Int
)
