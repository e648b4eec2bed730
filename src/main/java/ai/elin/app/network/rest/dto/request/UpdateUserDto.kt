/*
 * Serializable request body in which username, password and email are each nullable.
 */
package ai.elin.app.network.rest.dto.request

import kotlinx.serialization.Serializable

@Serializable
 data class UpdateUserDto(val username: String?, val password: String?, val email: String?)
