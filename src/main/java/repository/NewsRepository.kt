package repository

import ai.elin.app.feature.data.model.domain.newsroom.NewsfeedItem

interface NewsRepository {
    /** The news feed, refreshed from the server. */
    suspend fun fetchNewsFeed(): List<NewsfeedItem>
}
