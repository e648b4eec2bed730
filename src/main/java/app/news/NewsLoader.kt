package app.news

import repository.NewsRepository

/**
 * Callable as a plain suspend function; every invocation drops the stored news.
 */
class NewsLoader(
    private val newsRepository: NewsRepository,
) : suspend () -> Unit {
    override suspend fun invoke() {
        newsRepository.deleteAllNews()
    }
}
