package app.session

import app.user.UserPersistenceWrapper

/**
 * Loads user data through the user store.
 * 
 * This component is responsible for:
 * - Fetching the latest user data
 */
class UserLoader(
    private val userStore: UserPersistenceWrapper,
) : suspend () -> Unit {
    /**
     * Exceptions from fetchLatest() are not caught here and reach the caller.
     */
    override suspend fun invoke() {
        userStore.fetchLatest()
    }
}
