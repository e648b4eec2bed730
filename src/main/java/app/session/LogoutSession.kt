/*
 * Logs out remotely, then locally, and returns the server's result unchanged.
 */
package app.session

import result.Result
import network.api.ElinApiManager

class LogoutSession(
    private val elinApiManager: ElinApiManager,
    private val logoutUserUseCase: LogoutUseCase
) : suspend () -> Result<*> {
    override suspend fun invoke(): Result<*> {
        return when (val result = elinApiManager.logout()) {
            is Result.Success -> {
                // This runs only after the server accepted the logout, so a failed request leaves
                // local state untouched.
                logoutUserUseCase()
                result
            }

            is Result.Failure -> result
        }
    }
}
