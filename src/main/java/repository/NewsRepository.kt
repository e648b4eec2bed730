package repository

import ai.elin.app.feature.data.model.domain.newsroom.NewsfeedItem

/**
 * The news feed and the news alert kept for the signed-in user.
 */
interface NewsRepository {
    suspend fun updateNewsAlert(isActive: Boolean)

    /** The news feed, refreshed from the server. */
    suspend fun fetchNewsFeed(): List<NewsfeedItem>
}
