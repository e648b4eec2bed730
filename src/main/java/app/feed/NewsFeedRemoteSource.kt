package app.feed

import api.NewsApi
import datasource.NewsFeedRemoteDataSource

class NewsFeedRemoteSource(
    private val api: NewsApi,
) : NewsFeedRemoteDataSource {
    /**
     * The language is passed straight to the API, with no caching or mapping.
     */
    override suspend fun fetchNews(language: String) = api.getNews(language)
}
