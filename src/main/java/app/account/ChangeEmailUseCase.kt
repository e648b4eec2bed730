/*
 * Passes the new email address to the API manager's changeEmail and returns its result unchanged.
 */
package app.account

import network.api.ElinApiManager

class ChangeEmailUseCase(
    private val elinApi: ElinApiManager,
) : suspend (ChangeEmailUseCase.Args) -> Any? {

    override suspend fun invoke(changeEmailArgs: Args) = elinApi.changeEmail(changeEmailArgs.email)

    data class Args(val email: String)
}
