/*
 * Sends a profile update to the API and, on success, replaces the cached user with the user mapped
 * from the response; failures are returned without touching the store.
 */
package app.session

import ai.elin.app.network.rest.dto.response.UserResponse
import network.api.ElinApiManager
import result.Result
import data.mapper.toUpdateUserDto
import data.mapper.toUser
import model.UpdateUserParams
import app.user.UserPersistenceWrapper

class UpdateUserUseCase(
    private val elinApi: ElinApiManager,
    private val userStore: UserPersistenceWrapper
) : suspend (UpdateUserUseCase.Args) -> Result<UserResponse> {
    override suspend fun invoke(args: Args): Result<UserResponse> {
        // Username and password are trimmed but email is passed as given, and null fields stay
        // null; for example, Args(username = " ann ") sends "ann" with no password or email.
        val params = UpdateUserParams(
            username = args.username?.trim(),
            password = args.password?.trim(),
            email = args.email
        )

        val dto = params.toUpdateUserDto()

        val result = elinApi.updateUser(dto)

        if (result is Result.Success) {
            val user = result.value.toUser()

            userStore.saveUser(user)
        }

        return result
    }

    /**
     * Named alias for invoke with identical behaviour.
     */
    suspend fun updateUser(args: Args): Result<UserResponse> = invoke(args)

    data class Args(
        val username: String? = null,
        val password: String? = null,
        val email: String? = null
    )
}
