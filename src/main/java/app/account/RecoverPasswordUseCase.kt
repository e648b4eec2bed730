package app.account

import network.api.ElinApiManager

/**
 * Asks the server to send a password reset link to the email; the email is not checked here.
 */
class RecoverPasswordUseCase(
    private val elinApi: ElinApiManager,
) : suspend (RecoverPasswordUseCase.Args) -> Any? {

    override suspend fun invoke(args: Args) = elinApi.requestPasswordRecovery(args.email)

    data class Args(val email: String)
}
