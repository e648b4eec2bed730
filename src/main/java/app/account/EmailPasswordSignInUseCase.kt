/*
 * Signs in with email and password. On success it stores the returned access and refresh tokens,
 * then runs the session bootstrapper and returns the bootstrapper's result.
 */
package app.account

import app.session.SessionBootstrapper
import auth.AuthenticationContract
import network.api.ElinApiManager
import result.Result

class EmailPasswordSignInUseCase(
    private val elinApi: ElinApiManager,
    private val authenticationContract: AuthenticationContract,
    private val downloadUserDataUseCase: SessionBootstrapper,
) : suspend (EmailPasswordSignInUseCase.Args) -> Any? {

    override suspend fun invoke(args: Args) = elinApi.signInWithEmail(args.email, args.password).let {
        when (it) {
            is Result.Success -> {
                // The tokens are saved before the bootstrapper runs. A Failure skips both steps
                // and is returned unchanged as the result.
                authenticationContract.saveTokens(it.value.accessToken, it.value.refreshToken)
                downloadUserDataUseCase()
            }

            is Result.Failure -> it
        }
    }

    data class Args(
        val email: String,
        val password: String,
    )
}
