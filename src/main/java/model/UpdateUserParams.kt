package model

/** The fields of the user that an update changes; a null field is left as it is. */
data class UpdateUserParams(
    val username: String?,
    val password: String?,
    val email: String?,
)
