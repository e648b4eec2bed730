/*
 * Exposes the repository's news feed load as a no-argument suspend function returning the item
 * list.
 */
package app.news

import ai.elin.app.feature.data.model.domain.newsroom.NewsfeedItem
import repository.NewsRepository

class NewsFeedFetcher(
    private val newsFeedRepository: NewsRepository
) : suspend () -> List<NewsfeedItem> {
    override suspend fun invoke(): List<NewsfeedItem> = newsFeedRepository.fetchNewsFeed()
}
