package app.news

import repository.NewsRepository

class BlogFeedFetcher(
    private val newsFeedRepository: NewsRepository
) : suspend (BlogFeedFetcher.Args) -> Unit {
    /**
     * blogId is forwarded unchecked, so zero or negative ids reach the repository.
     */
    override suspend fun invoke(args: Args) {
        newsFeedRepository.fetchBlogFeedById(args.blogId)
    }

    data class Args(
        val blogId: Int,
    )
}
