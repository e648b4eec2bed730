/*
 * Immutable screen state holding the loaded blog item and a loading flag.
 */
package blog.detail

import ai.elin.app.feature.data.model.domain.newsroom.NewsfeedItem
import app.ui.UiState

data class BlogDetailState(
    val blog: NewsfeedItem? = null,
    val isLoading: Boolean = false
) : UiState {
    companion object
}
