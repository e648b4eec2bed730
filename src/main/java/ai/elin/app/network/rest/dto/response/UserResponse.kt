/*
 * Models a user record decoded with kotlinx.serialization, with the user's settings held as a
 * nested object.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case JSON keys map to camelCase properties through SerialName, and id, email and setting
 * cannot be null.
 */
@Serializable
data class UserResponse(
    val id: Int,
    val email: String,
    val username: String?,
    @SerialName("is_active") val isActive: Boolean?,
    @SerialName("is_superuser") val isSuperuser: Boolean?,
    val created: String?,
    @SerialName("last_activity") val lastActivity: String?,
    val setting: UserSettingsResponse,
    @SerialName("has_password") val hasPassword: Boolean?,
    val avatar: String?,
)
