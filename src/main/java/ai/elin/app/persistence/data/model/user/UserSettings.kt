package ai.elin.app.persistence.data.model.user

import kotlinx.serialization.Serializable

/** The user's settings as kept on the device with the user. */
@Serializable
data class UserSettings(
    val culture: String,
    val pronouns: String,
    val search: Boolean,
    val tier: UserTierType,
)
