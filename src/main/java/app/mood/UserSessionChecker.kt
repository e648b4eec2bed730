package app.mood

import network.api.ElinApiManager
import app.user.UserPersistenceWrapper
import ai.elin.app.network.rest.dto.response.MoodResponse
import result.ApiError
import result.Result

class UserSessionChecker(
    private val elinApiManager: ElinApiManager,
    private val userRepository: UserPersistenceWrapper,
) : suspend () -> Result<MoodResponse> {
    override suspend fun invoke(): Result<MoodResponse> {
        // Without a current user there is no mood to read, so the call is skipped and an error is
        // returned.
        userRepository.getSession() ?: return Result.error(
            ApiError.NullBodyError(IllegalStateException("User not logged in")),
        )
        return elinApiManager.getLastMood()
    }
}
