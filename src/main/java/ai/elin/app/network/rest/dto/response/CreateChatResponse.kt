/*
 * Decodes a JSON reply that carries a single string id field.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class CreateChatResponse(val id: String)
