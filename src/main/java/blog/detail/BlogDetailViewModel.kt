/*
 * Loads one blog item by id as soon as the view model is created and exposes it through the state.
 * Incoming intents go either to analytics tracking or to a back-navigation effect. Each update
 * builds a copy of the current state, while navigation goes out through effects instead.
 */
package blog.detail

import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.analytics.ScreenEvent
import androidx.lifecycle.viewModelScope
import app.analytics.ClickEventTracker
import app.analytics.ScreenEventTracker
import app.news.BlogFeedFetcher
import app.ui.BaseViewModel
import app.ui.UiEvent
import kotlinx.coroutines.launch

class BlogDetailViewModel(
    blogId: Int,
    private val getBlogContentUseCase: BlogFeedFetcher,
    private val trackScreenEventUseCase: ScreenEventTracker,
    private val trackEventUseCase: ClickEventTracker
) : BaseViewModel<BlogDetailState, UiEvent>(BlogDetailState()) {
    init {
        viewModelScope.launch {
            loadBlog(blogId)
        }
    }

    override suspend fun handleEvent(event: UiEvent) {
        // Any event that is not a BlogDetailIntent throws ClassCastException here.
        handleIntent(event as BlogDetailIntent)
    }

    suspend fun handleIntent(intent: BlogDetailIntent) {
        when (intent) {
            BlogDetailIntent.ScreenShown -> trackScreenView()
            BlogDetailIntent.BackPressed -> emitUiEvent()
            is BlogDetailIntent.Click -> trackClick(intent.text)
        }
    }

    private suspend fun loadBlog(blogId: Int) {
        // The flag is set before the fetch suspends, and the result and the cleared flag then
        // arrive together in one update.
        update { it.copy(isLoading = true) }
        val blog = getBlogContentUseCase(BlogFeedFetcher.Args(blogId))
        update {
            it.copy(
                blog = blog,
                isLoading = false
            )
        }
    }

    private suspend fun emitUiEvent() {
        // Back navigation is emitted as a one-off effect, not stored in state.
        effects.emit(BlogDetailUiEvent.NavigateBack)
    }

    private fun trackClick(text: String) {
        trackEventUseCase.trackClick(ClickEvent.Blog.Clicked(text))
    }

    fun trackScreenView() {
        trackScreenEventUseCase.trackScreen(ScreenEvent.BLOG_DETAIL)
    }
}
