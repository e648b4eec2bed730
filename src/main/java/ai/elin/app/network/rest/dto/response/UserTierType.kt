package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The user's subscription tier as the server names it. */
@Serializable
enum class UserTierType {
    @SerialName("free") FREE,
    @SerialName("plus") PLUS,
}
