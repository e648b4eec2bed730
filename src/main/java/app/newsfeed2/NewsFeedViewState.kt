/*
 * Screen state holding the loaded news items, empty until the first load.
 */
package app.newsfeed2

import ai.elin.app.feature.data.model.domain.newsroom.NewsfeedItem
import app.ui.UiState

data class NewsFeedViewState(
    val newsfeed: List<NewsfeedItem> = listOf(),
) : UiState {
    companion object
}
