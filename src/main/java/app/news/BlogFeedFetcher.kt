/*
 * Wraps the repository as a suspend function value that loads one blog item for the id carried in
 * Args.
 */
package app.news

import ai.elin.app.feature.data.model.domain.newsroom.NewsfeedItem
import repository.NewsRepository

class BlogFeedFetcher(
    private val newsFeedRepository: NewsRepository
) : suspend (BlogFeedFetcher.Args) -> NewsfeedItem {
    override suspend fun invoke(args: Args): NewsfeedItem {
        return newsFeedRepository.fetchBlogFeedById(args.blogId)
    }

    data class Args(
        val blogId: Int,
    )
}
