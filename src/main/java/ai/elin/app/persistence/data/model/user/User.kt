/*
 * Serializable user account record with mostly optional fields, plus helpers for plus-tier
 * membership and post-creation activity.
 */
package ai.elin.app.persistence.data.model.user

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class User(
    val id: Int,
    val email: String,
    val username: String? = null,
    val isActive: Boolean? = null,
    val hasPassword: Boolean? = false,
    val created: Instant? = null,
    val setting: UserSettings? = null,
    val lastActivity: Instant? = null,
    val avatar: String? = null,
) {
    /**
     * A null setting gives false, because the null-safe tier read never equals PLUS.
     */
    val isPlusUser: Boolean
        get() = this.setting?.tier == UserTierType.PLUS

    fun hasActivityAfterCreation(): Boolean {
        // Returns false if either timestamp is missing; equal times also give false because the
        // comparison is strict.
        val lastActivity = lastActivity ?: return false
        val created = created ?: return false

        return lastActivity.toEpochMilliseconds() > created.toEpochMilliseconds()
    }
}
