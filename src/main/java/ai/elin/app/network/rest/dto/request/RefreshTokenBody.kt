/*
 * Request body that serializes a refresh token under the snake_case key refresh_token.
 */
package ai.elin.app.network.rest.dto.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenBody(
    @SerialName("refresh_token")
    val refreshToken: String
)
