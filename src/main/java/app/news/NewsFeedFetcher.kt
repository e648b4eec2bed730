package app.news

import repository.NewsRepository

/**
 * Takes no arguments; every invocation triggers the same repository fetch.
 */
class NewsFeedFetcher(
    private val newsFeedRepository: NewsRepository
) : suspend () -> Unit {
    override suspend fun invoke() {
        newsFeedRepository.fetchNewsFeed()
    }
}
