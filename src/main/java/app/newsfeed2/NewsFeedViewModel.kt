/*
 * Turns news feed screen events into work: loading the feed into state, handling an item tap,
 * forwarding a generic click, or logging a screen view. Item taps are split by category, with blog
 * items leaving navigation to the screen through an effect and other items handled in place.
 * Analytics calls run next to each action through the tracker dependencies.
 */
package app.newsfeed2

import datasource.NewsFeedLocalDataSource
import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.analytics.ScreenEvent
import ai.elin.app.feature.data.model.domain.newsroom.NewsfeedItem
import app.analytics.ClickEventTracker
import app.analytics.ScreenEventTracker
import app.news.NewsFeedFetcher
import app.ui.BaseViewModel
import app.web.WebNavigator

class NewsFeedViewModel(
    private val getNewsFeedUseCase: NewsFeedFetcher,
    private val trackEventUseCase: ClickEventTracker,
    private val trackScreenEventUseCase: ScreenEventTracker,
    private val webNavigator: WebNavigator,
    private val newsFeedLocalSource: NewsFeedLocalDataSource,
) : BaseViewModel<NewsFeedViewState, NewsFeedEvent>(
    initialState = NewsFeedViewState()
) {

    override suspend fun handleEvent(event: NewsFeedEvent) {
        when (event) {
            NewsFeedEvent.Load -> loadNewsFeed()
            is NewsFeedEvent.ItemClick -> handleItemClick(event.item)
            is NewsFeedEvent.Click -> emitAndTrackClick()
            NewsFeedEvent.ScreenViewed -> trackScreenView()
        }
    }

    private suspend fun loadNewsFeed() {
        // The fetched list replaces the previous one wholesale, with nothing merged.
        val newsfeed = getNewsFeedUseCase()
        update {
            copy(newsfeed = newsfeed)
        }
    }

    private suspend fun handleItemClick(item: NewsfeedItem) {
        // Non-blog items are tracked, then opened as a web page and marked read (a blog is marked
        // when its detail loads); an item without a url is still tracked but nothing opens.
        if (item.category != NewsfeedItem.Category.BLOG) {
            trackEventUseCase.trackClick(ClickEvent.Newsfeed.Link)
            item.url?.let {
                webNavigator.openUrl(it)
                // Runs only after openUrl returns, so an item is marked read only once opening has
                // been requested.
                newsFeedLocalSource.markAsRead(item.id.toInt())
            }
        } else {
            // Emitted before tracking, so if emit suspends, the click is recorded only after the
            // effect is delivered.
            effects.emit(
                NewsFeedNavigation.OpenBlog(item.id)
            )
            trackEventUseCase.trackClick(ClickEvent.Newsfeed.Item(item.id.toInt(), item.title))
        }
    }

    private suspend fun emitAndTrackClick() {
        // Same order as for blogs: the effect goes out first, then the click is tracked.
        effects.emit(NewsFeedNavigation.Clicked)
        trackEventUseCase.trackClick(ClickEvent.Newsfeed.Blog)
    }

    private fun trackScreenView() {
        trackScreenEventUseCase.trackScreen(ScreenEvent.NEWS_ROOM)
    }
}
