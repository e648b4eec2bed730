package app.newsfeed2

import ai.elin.app.feature.data.model.domain.newsroom.NewsfeedItem
import app.ui.UiEvent

/**
 * What the news feed screen sends: [Load] (the stored items), [ItemClick] (open an item), [Click]
 * (the toolbar's back) and [ScreenViewed].
 */
sealed interface NewsFeedEvent : UiEvent {
    data object Load : NewsFeedEvent

    data class ItemClick(val item: NewsfeedItem) : NewsFeedEvent

    data object Click : NewsFeedEvent

    data object ScreenViewed : NewsFeedEvent
}

/**
 * Where the news feed leads: a blog item's detail, or back ([Clicked]).
 */
sealed interface NewsFeedNavigation {
    data class OpenBlog(val id: Long) : NewsFeedNavigation

    data object Clicked : NewsFeedNavigation
}
