/*
 * Declares the closed set of UI events that a home screen's view model receives for rating
 * prompts, mood entry, news feed items, banner widgets and a plugin feature. Because the interface
 * is sealed, a `when` over FeedbackEvent can cover every case without an else branch.
 */
package app.home2

import ai.elin.app.feature.data.model.domain.newsroom.NewsfeedItem
import app.ui.UiEvent

sealed interface FeedbackEvent : UiEvent {
    /**
     * The rating is passed on as a raw Int, and no range check happens here.
     */
    data class OnFeedbackRatingSelected(val rating: Int) : FeedbackEvent
    data class OnFeedbackSubmit(val rating: Int) : FeedbackEvent
    data object OnDismissChatFeedbackPrompt : FeedbackEvent
    data object TrackScreen : FeedbackEvent
    data object OnViewAppeared : FeedbackEvent

    // Mood Tracking
    data class SubmitMood(val moodInt: Int) : FeedbackEvent

    // News feed
    data object OnNewsFeed : FeedbackEvent
    data class OnNewsItemClicked(val item: NewsfeedItem) : FeedbackEvent
    data class OnWidgetClicked(val widget: HomeViewState.BannerSpec) : FeedbackEvent
    /**
     * moodType defaults to null, so an event that closes the sheet needs no mood value.
     */
    data class OnMoodSheetStateChanged(val open: Boolean, val moodType: Int? = null) : FeedbackEvent
    data object OnPluginFeature : FeedbackEvent
    data object OnClosePluginFeature : FeedbackEvent
    data object OnAppFeedbackSheetDismissed : FeedbackEvent
    data class OnAppThreeMonthFeedbackRatingChanged(val rating: Int) : FeedbackEvent
    data class OnAppThreeMonthFeedbackSubmitted(val rating: Int, val comment: String) : FeedbackEvent
}
