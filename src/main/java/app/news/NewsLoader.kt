package app.news

import repository.NewsRepository

/**
 * Callable as a plain suspend function; every invocation asks the repository to refresh news.
 */
class NewsLoader(
    private val newsRepository: NewsRepository,
) : suspend () -> Unit {
    override suspend fun invoke() {
        newsRepository.refreshNews()
    }
}
