/*
 * Serves the news feed from local storage and refreshes it from the remote source. Stored models
 * are converted to NewsfeedItem on read. Fetching a single blog marks it as read locally and
 * converts the model that comes back. updateNewsAlert asks for news in the app's current language.
 * It inserts the returned items only on Success, so a failed request leaves storage unchanged.
 */
package repository

import data.mapper.toNewsfeedItem
import data.mapper.toNewsfeedItemModel
import datasource.NewsFeedLocalDataSource
import datasource.NewsFeedRemoteDataSource
import localization.LanguageHolder
import result.Result

class NewsFeedRepositoryImpl(
    private val newsFeedLocalSource: NewsFeedLocalDataSource,
    private val newsFeedRemoteSource: NewsFeedRemoteDataSource,
    private val languageHolder: LanguageHolder,
) : NewsRepository {
    override suspend fun fetchBlogFeedById(blogId: Int) =
        newsFeedLocalSource.markAsRead(id = blogId).toNewsfeedItem()

    override suspend fun deleteAllNews() = newsFeedLocalSource.deleteAll()

    override suspend fun fetchNewsFeed() = newsFeedLocalSource.getAll().map { it.toNewsfeedItem() }

    override suspend fun updateNewsAlert(isActive: Boolean) {
        // When active, lastId is null; otherwise the id of the newest stored item is sent.
        val lastNewsFeedId = if (isActive) null else newsFeedLocalSource.getAll().firstOrNull()?.id
        val response = newsFeedRemoteSource.fetchNews(languageHolder.getAppLanguage().value, lastId = lastNewsFeedId)
        if (response is Result.Success) {
            // Each response item is converted with toNewsfeedItemModel before the whole list is
            // inserted.
            newsFeedLocalSource.insertAll(
                list = response.data.items.map { it.toNewsfeedItemModel() },
            )
        }
    }
}
