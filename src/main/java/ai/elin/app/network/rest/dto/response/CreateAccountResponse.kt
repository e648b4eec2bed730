/*
 * Holds an account record decoded with kotlinx.serialization, which maps snake_case JSON keys such
 * as is_active and last_activity onto camelCase properties.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if email, isActive, isSuperuser or id is null, while the other four properties
 * accept null.
 */
@Serializable
data class CreateAccountResponse(
    @SerialName("username")
    val username: String?,

    @SerialName("email")
    val email: String,

    @SerialName("avatar")
    val avatar: String?,

    @SerialName("is_active")
    val isActive: Boolean,

    @SerialName("is_superuser")
    val isSuperuser: Boolean,

    @SerialName("created")
    val created: String?,

    @SerialName("last_activity")
    val lastActivity: String?,

    @SerialName("id")
    val id: Int,
)
