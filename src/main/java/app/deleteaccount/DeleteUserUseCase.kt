package app.deleteaccount

import app.persistence.LogoutHandler
import network.api.ElinApiManager
import result.Result

/**
 * Deletes the account on the server; once it is gone the local session ends as a logout, which
 * sends the app back to login.
 */
class DeleteUserUseCase(
    private val elinApiManager: ElinApiManager,
    private val logoutHandler: LogoutHandler,
) : suspend () -> Result<Unit> {
    override suspend fun invoke(): Result<Unit> {
        val result = elinApiManager.deleteUser()
        if (result is Result.Success) logoutHandler.logout()
        return result
    }
}
