/*
 * Fetches the current user through the API manager and returns its result.
 */
package app.account

import network.api.ElinApiManager

class FetchCurrentUserUseCase(
    private val elinApiManager: ElinApiManager,
) : suspend () -> Any? {

    override suspend fun invoke() = elinApiManager.getUser()
}
