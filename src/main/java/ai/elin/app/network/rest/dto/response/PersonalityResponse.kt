/*
 * Holds one personality entry, an id and string content, decoded with kotlinx.serialization.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class PersonalityResponse(
	val id: String,
	val content: String
)
