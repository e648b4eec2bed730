/*
 * Sends a settings change to the API and, on success, writes the returned settings into the cached
 * session user. A session user with non-null settings is required; otherwise NullBodyError is
 * returned before any API call.
 */
package app.session

import ai.elin.app.network.rest.dto.request.UserSettingsBody
import ai.elin.app.network.rest.dto.response.UserSettingsResponse
import network.api.ElinApiManager
import result.ApiError
import result.Result
import data.mapper.toUserSettings
import app.user.UserPersistenceWrapper

class UpdateUserSettingsUseCase(
    private val apiManager: ElinApiManager,
    private val userStore: UserPersistenceWrapper
) : suspend (UpdateUserSettingsUseCase.SettingsAction) -> Result<UserSettingsResponse> {
    override suspend fun invoke(action: SettingsAction): Result<UserSettingsResponse> {
        val currentUser = userStore.getSession()
            ?: return Result.error(ApiError.NullBodyError(null))
        val setting = currentUser.setting
            ?: return Result.error(ApiError.NullBodyError(null))

        // The when is exhaustive over the sealed class, so each new SettingsAction variant needs a
        // branch here.
        return when (action) {
            is SettingsAction.UpdateSearch -> {
                // Culture and pronouns are resent from the cached settings, so only search
                // changes.
                val body = UserSettingsBody(
                    culture = setting.culture,
                    pronouns = setting.pronouns,
                    search = action.search
                )

                val result = apiManager.updateSettings(body)

                if (result is Result.Success) {
                    // The cache takes the server's response rather than the values sent.
                    val updatedSettings = result.value.toUserSettings()
                    val updatedUser = currentUser.copy(setting = updatedSettings)
                    userStore.saveUser(updatedUser)
                }

                // A failed result is returned unchanged and the cache stays as it was.
                result
            }
        }
    }

    sealed class SettingsAction {
        data class UpdateSearch(
            val search: Boolean
        ): SettingsAction()
    }
}
