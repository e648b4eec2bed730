/*
 * Serializable user record; id and email are non-null, while fullName, isActive and created may be
 * null.
 */
package ai.elin.app.persistence.data.model

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data
class User(
    val id: Int,
    val email: String,
    val fullName: String?,
    val isActive: Boolean?,
    val created: Instant?,
)
