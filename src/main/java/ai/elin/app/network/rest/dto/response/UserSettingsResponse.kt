/*
 * Holds the user settings that are nested inside a decoded user record.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class UserSettingsResponse(
    val culture: String,
    val pronouns: String,
    val search: Boolean,
    val tier: UserTierType,
)
