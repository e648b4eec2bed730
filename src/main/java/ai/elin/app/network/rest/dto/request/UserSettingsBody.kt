/*
 * Serializable request body that carries culture and pronouns strings plus a boolean search flag.
 */
package ai.elin.app.network.rest.dto.request

import kotlinx.serialization.Serializable

@Serializable
data class UserSettingsBody(
    val culture: String,
    val pronouns: String,
    val search: Boolean
)
