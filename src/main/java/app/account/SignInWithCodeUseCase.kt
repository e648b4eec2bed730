/*
 * Signs in with a code. A successful response's access and refresh tokens are saved first, then
 * the session bootstrapper runs and its result is returned. A failure is returned unchanged and
 * stores nothing.
 */
package app.account

import app.session.SessionBootstrapper
import auth.AuthenticationContract
import network.api.ElinApiManager
import result.Result

class SignInWithCodeUseCase(
    private val elinApi: ElinApiManager,
    private val authenticationContract: AuthenticationContract,
    private val downloadUserDataUseCase: SessionBootstrapper,
) : suspend (SignInWithCodeUseCase.SignInWithCodeArgs) -> Any? {

    override suspend fun invoke(args: SignInWithCodeArgs) = elinApi.signInWithCode(args.code).let { response ->
        when (response) {
            is Result.Success -> {
                authenticationContract.saveTokens(response.value.accessToken, response.value.refreshToken)
                downloadUserDataUseCase()
            }

            is Result.Failure -> response
        }
    }

    /**
     * Callers subclass this to supply the code, and invoke reads only code from it.
     */
    abstract class SignInWithCodeArgs {

        abstract val code: String
    }
}
