package app.news

import domain.repository.NewsFeedRepository

/**
 * Callable as a plain suspend function; every invocation asks the repository to refresh news.
 */
class NewsLoader(
    private val newsRepository: NewsFeedRepository,
) : suspend () -> Unit {
    override suspend fun invoke() {
        newsRepository.clearNewsFeedCache()
    }
}
