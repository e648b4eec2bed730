/*
 * Exchanges a Google ID token through the API. On success it saves the returned access and refresh
 * tokens, then runs the session bootstrapper and returns its result. On failure the API result
 * comes back unchanged and nothing is saved.
 */
package app.account

import app.session.SessionBootstrapper
import auth.AuthenticationContract
import network.api.ElinApiManager
import result.Result

class GoogleSignInUseCase(
    private val elinApi: ElinApiManager,
    private val authenticationContract: AuthenticationContract,
    private val downloadUserDataUseCase: SessionBootstrapper,
) : suspend (GoogleSignInUseCase.Args) -> Any? {

    override suspend fun invoke(args: Args) = elinApi.signInWithGoogle(args.idToken).let { response ->
        when (response) {
            is Result.Success -> {
                authenticationContract.saveTokens(response.value.accessToken, response.value.refreshToken)
                downloadUserDataUseCase()
            }

            is Result.Failure -> response
        }
    }

    data class Args(val idToken: String)
}
