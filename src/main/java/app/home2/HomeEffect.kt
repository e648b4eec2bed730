package app.home2

/**
 * One-shot effects of the home screen; the wrapper turns each into a navigation call.
 */
sealed interface HomeEffect {
    data class ShowBlogDetail(val id: Int) : HomeEffect
    data object ShowFeedback : HomeEffect
    data object ShowPluginInfo : HomeEffect
    data object ShowNewsFeed : HomeEffect
}
