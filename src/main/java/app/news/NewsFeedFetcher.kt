package app.news

import ai.elin.app.feature.data.model.domain.newsroom.NewsfeedItem
import domain.repository.NewsFeedRepository

/**
 * Takes no arguments; every invocation triggers the same repository fetch.
 */
class NewsFeedFetcher(
    private val newsFeedRepository: NewsFeedRepository
) : suspend () -> List<NewsfeedItem> {
    override suspend fun invoke(): List<NewsfeedItem> {
        return newsFeedRepository.getNewsFeed()
    }
}
