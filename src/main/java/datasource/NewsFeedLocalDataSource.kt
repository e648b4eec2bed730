package datasource

import db.newsfeed.NewsFeedItemEntity

/**
 * The news items kept on the device (the news table).
 */
interface NewsFeedLocalDataSource {
    suspend fun getAll(): List<NewsFeedItemEntity>

    suspend fun getLatestTimestamp(): String?

    suspend fun insertAll(list: List<NewsFeedItemEntity>)

    suspend fun markAsRead(id: Int): NewsFeedItemEntity

    suspend fun deleteAll()
}
