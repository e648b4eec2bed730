/*
 * Stored tier, encoded as FREE or PLUS, unlike the network enum's lowercase names.
 */
package ai.elin.app.persistence.data.model.user

import kotlinx.serialization.Serializable

@Serializable
enum class UserTierType {
    FREE,
    PLUS,
}
