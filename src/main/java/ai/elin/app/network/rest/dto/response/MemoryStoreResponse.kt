/*
 * Decodes a JSON reply whose only field is a message string.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class MemoryStoreResponse(
    val message: String,
)
