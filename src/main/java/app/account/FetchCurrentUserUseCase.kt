package app.account

import network.api.ApiManager

/**
 * Returns whatever the API call returns, typed only as Any?.
 */
class FetchCurrentUserUseCase(
    private val elinApiManager: ApiManager,
) : suspend () -> Any? {

    override suspend fun invoke() = elinApiManager.fetchCurrentUser()
}
