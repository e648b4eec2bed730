package app.feed

import app.network.user.UserApi
import datasource.NewsFeedRemoteDataSource

class NewsFeedRemoteSource(
    private val api: UserApi,
) : NewsFeedRemoteDataSource {
    /**
     * The language and the last id are passed straight to the API, with no caching or mapping.
     */
    override suspend fun fetchNews(language: String, lastId: Long?) = api.getNews(language, lastId)
}
