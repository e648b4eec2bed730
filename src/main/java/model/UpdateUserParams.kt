package model

/**
 * The user fields to change; a null field is left as it is on the server.
 */
data class UpdateUserParams(
    val username: String? = null,
    val password: String? = null,
    val email: String? = null,
)
