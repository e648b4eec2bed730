/*
 * Records the subscription flag, and for a non-premium upgrade promotes the stored session user to
 * the PLUS tier with search on, then runs a question sync.
 */
package app.session

import ai.elin.app.persistence.data.model.user.UserTierType
import result.ApiError
import result.Result
import personality.UserQuestionsSync
import app.user.UserPersistenceWrapper

class SyncQuestionsUseCase(
    private val fetchQuestionsUseCase: UserQuestionsSync,
    private val userStore: UserPersistenceWrapper
) : suspend (Boolean, Boolean) -> Result<Unit> {
    override suspend fun invoke(upgrade: Boolean, premium: Boolean): Result<Unit> {
        userStore.setSubscribed(upgrade)

        // The flag is saved before this check, so it is kept even when no session exists and
        // NullBodyError is returned.
        val user = userStore.getSession()
            ?: return Result.error(ApiError.NullBodyError(null))

        // Example: upgrade=true with premium=false continues; upgrade=false or premium=true
        // returns success here.
        if (!upgrade || premium) return Result.Success(Unit)

        val settings = user.setting

        // If setting is null, it stays null, so the saved user gets no tier change.
        val updatedUser = user.copy(
            setting = settings?.copy(
                search = true,
                tier = UserTierType.PLUS
            )
        )

        userStore.saveUser(updatedUser)

        fetchQuestionsUseCase()

        return Result.Success(Unit)
    }
}
