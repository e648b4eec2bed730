/*
 * Sends a prepared account-creation body to the API manager and returns its result unchanged; no
 * tokens are saved here.
 */
package app.account

import ai.elin.app.network.rest.dto.request.CreateAccountBody
import network.api.ElinApiManager

class CreateAccountUseCase(
    private val elinApi: ElinApiManager,
) : suspend (CreateAccountUseCase.Args) -> Any? {

    override suspend fun invoke(args: Args) = elinApi.createAccount(args.body)

    data class Args(val body: CreateAccountBody)
}
