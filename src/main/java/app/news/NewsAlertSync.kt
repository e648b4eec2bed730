/*
 * Sets the news alert flag through the repository, passing the Boolean on unchanged, and does
 * nothing when no user session exists.
 */
package app.news

import app.user.UserPersistenceWrapper
import repository.NewsRepository

class NewsAlertSync(
    private val newsRepository: NewsRepository,
    private val userStore: UserPersistenceWrapper
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isActive: Boolean) {
        // Only sync when a user is present
        userStore.getSession() ?: return

        newsRepository.updateNewsAlert(isActive)
    }
}
