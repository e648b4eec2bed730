package app.paging

import app.ui.UiError
import kotlinx.collections.immutable.ImmutableList

/** One paged list: the items so far, the next page to ask for (null at the end), and its error and loading flags. */
data class SearchHistoryState<T>(
    val pageSize: Int,
    val nextPage: Int?,
    val endReached: Boolean,
    val items: ImmutableList<T>,
    val error: UiError?,
    val isLoading: Boolean,
)
