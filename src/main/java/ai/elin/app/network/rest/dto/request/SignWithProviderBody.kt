/*
 * Request body that serializes a provider ID token under the key id_token.
 */
package ai.elin.app.network.rest.dto.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignWithProviderBody(
    @SerialName("id_token")
    val idToken: String,
)
