/*
 * Serializable request body holding only a full name, serialized under the key full_name.
 */
package ai.elin.app.network.rest.dto.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateUserBody(
    @SerialName("full_name")
    val fullName: String,
)
