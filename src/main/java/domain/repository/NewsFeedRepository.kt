package domain.repository

import ai.elin.app.feature.data.model.domain.newsroom.NewsfeedItem

/**
 * The news feed: read from the device, refreshed from the server.
 */
interface NewsFeedRepository {
    /** The item with this id, marked read. */
    suspend fun getNewsFeedPage(page: Int): NewsfeedItem

    suspend fun clearNewsFeedCache()

    /** Newest first. */
    suspend fun getNewsFeed(): List<NewsfeedItem>

    suspend fun refreshNewsFeed(forceRefresh: Boolean)
}
