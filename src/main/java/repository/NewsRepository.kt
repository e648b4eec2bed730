package repository

import ai.elin.app.feature.data.model.domain.newsroom.NewsfeedItem

/**
 * The news feed: kept on the device, refreshed from the server.
 */
interface NewsRepository {
    /** The item with this id, marked read. */
    suspend fun fetchBlogFeedById(blogId: Int): NewsfeedItem

    /** The stored feed, newest first. */
    suspend fun fetchNewsFeed(): List<NewsfeedItem>

    /** Refreshes the stored feed from the server: all items when [isActive], else only newer ones. */
    suspend fun updateNewsAlert(isActive: Boolean)

    /** Drops the stored feed. */
    suspend fun deleteAllNews()
}
