/*
 * Turns a link name into a Result of DeepLinkDestination, acting as a suspend function from
 * String. It checks for a user session first, then asks DeepLinkResolver, and reports either
 * failure as a NullBodyError error result rather than throwing.
 */
package app.navigation2

import ai.elin.app.feature.navigation.deeplink.DeepLinkDestination
import app.deeplink.DeepLinkResolver
import result.ApiError.NullBodyError
import result.Result
import app.user.UserPersistenceWrapper

class ResolveDeepLinkUseCase(
    private val deepLinkResolver: DeepLinkResolver,
    private val userStore: UserPersistenceWrapper
) : suspend (String) -> Result<DeepLinkDestination> {

    override suspend fun invoke(linkName: String): Result<DeepLinkDestination> {
        // The session check comes first, so the resolver is never consulted when getSession
        // returns null; the two failures differ only in their exception message.
        userStore.getSession() ?: return Result.error(NullBodyError(IllegalStateException("User not logged in")))
        val destination = deepLinkResolver.resolve(linkName)
        return if (destination != null) {
            Result.success(destination)
        } else {
            Result.error(NullBodyError(IllegalStateException("Deep link not resolved")))
        }
    }
}
