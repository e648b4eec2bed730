package repository

import data.mapper.toNewsfeedItem
import data.mapper.toNewsfeedItemModel
import domain.repository.NewsFeedRepository
import newsfeedsource.NewsFeedLocalSource
import newsfeedsource.NewsFeedRemoteSource
import result.Result

class NewsFeedRepositoryImpl(
    private val newsFeedLocalSource: NewsFeedLocalSource,
    private val newsFeedRemoteSource: NewsFeedRemoteSource,
) : NewsFeedRepository {
    override suspend fun getNewsFeedPage(page: Int) =
        newsFeedLocalSource.getNewsFeedPage(page = page).toNewsfeedItem()

    override suspend fun clearNewsFeedCache() = newsFeedLocalSource.clearNewsFeedCache()

    override suspend fun getNewsFeed() = newsFeedLocalSource.getNewsFeed().map { it.toNewsfeedItem() }

    override suspend fun refreshNewsFeed(forceRefresh: Boolean) {
        // With forceRefresh, lastId is null; otherwise the last locally stored id is sent.
        val lastNewsFeedId = if (forceRefresh) null else newsFeedLocalSource.getLastNewsFeedId()
        val response = newsFeedRemoteSource.getNewsFeed(lastId = lastNewsFeedId)
        // On failure the cache is left as it was, and nothing reports the failure to the caller.
        if (response is Result.Success) {
            newsFeedLocalSource.saveNewsFeed(
                items = response.data.items.map { it.toNewsfeedItemModel() },
            )
        }
    }
}
