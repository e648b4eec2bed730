package repository

import data.mapper.toNewsfeedItem
import data.mapper.toNewsfeedItemModel
import domain.repository.NewsFeedRepository
import datasource.NewsFeedLocalDataSource
import datasource.NewsFeedRemoteDataSource
import localization.LanguageHolder
import result.Result

class NewsFeedRepositoryImpl(
    private val newsFeedLocalSource: NewsFeedLocalDataSource,
    private val newsFeedRemoteSource: NewsFeedRemoteDataSource,
    private val languageHolder: LanguageHolder,
) : NewsFeedRepository {
    override suspend fun getNewsFeedPage(page: Int) =
        newsFeedLocalSource.markAsRead(id = page).toNewsfeedItem()

    override suspend fun clearNewsFeedCache() = newsFeedLocalSource.deleteAll()

    override suspend fun getNewsFeed() = newsFeedLocalSource.getAll().map { it.toNewsfeedItem() }

    override suspend fun refreshNewsFeed(forceRefresh: Boolean) {
        // With forceRefresh, lastId is null; otherwise the id of the newest stored item is sent.
        val lastNewsFeedId = if (forceRefresh) null else newsFeedLocalSource.getAll().firstOrNull()?.id
        val response = newsFeedRemoteSource.fetchNews(languageHolder.getAppLanguage().value, lastId = lastNewsFeedId)
        // On failure the cache is left as it was, and nothing reports the failure to the caller.
        if (response is Result.Success) {
            newsFeedLocalSource.insertAll(
                list = response.data.items.map { it.toNewsfeedItemModel() },
            )
        }
    }
}
