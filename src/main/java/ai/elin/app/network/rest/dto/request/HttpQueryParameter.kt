package ai.elin.app.network.rest.dto.request

/**
 * Names of the query parameters the API reads.
 */
object HttpQueryParameter {
    const val QUERY = "query"
    const val PER_PAGE = "per_page"
    const val PAGE = "page"
    const val QUESTION_GROUP = "group"
    const val SINCE = "since"
}
