/*
 * Serializable request body pairing an email and password, encoded under those field names.
 */
package ai.elin.app.network.rest.dto.request

import kotlinx.serialization.Serializable

@Serializable
data class CreateAccountBody(
    val email: String,
    val password: String,
)
