package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.Serializable

/**
 * One page of a list. Pages count from 1; nextPage is null on the last page.
 */
@Serializable
data class PagingResponse<T>(
    val items: List<T>,
    val metadata: PagingMetadata,
)

@Serializable
data class PagingMetadata(
    val currentPage: Int,
    val totalPages: Int,
    val nextPage: Int? = null,
)
