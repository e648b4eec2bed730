package app.contracts

/**
 * Ends the session when the server refuses to refresh its tokens.
 */
fun interface LogoutRelay {
    suspend fun logout()
}
