package app.mood

import network.api.ElinApiManager
import repository.UserRepository
import result.ApiError
import result.Result

internal class UserSessionChecker(
    private val elinApiManager: ElinApiManager,
    private val userRepository: UserRepository,
) : suspend () -> Result<Unit> {
    override suspend fun invoke(): Result<Unit> {
        // Without a current user there is no session to refresh, so the refresh call is skipped
        // and an error is returned.
        userRepository.getCurrentUser() ?: return Result.error(
            ApiError.NullBodyError(IllegalStateException("User not logged in")),
        )
        return elinApiManager.refreshSession()
    }
}
