package datasource

import ai.elin.app.network.rest.dto.response.NewsFeedItemsDto
import result.Result

/**
 * The news items on the server in one language, all of them or only those after [lastId].
 */
interface NewsFeedRemoteDataSource {
    suspend fun fetchNews(language: String, lastId: Long?): Result<NewsFeedItemsDto>
}
