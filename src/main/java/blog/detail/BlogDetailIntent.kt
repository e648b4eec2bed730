package blog.detail

import app.ui.UiEvent

/**
 * What the blog detail screen sends: [ScreenShown], [BackPressed] (system or toolbar back) and
 * [Click] with a text to track (the seconds spent on the screen when it closes).
 */
sealed interface BlogDetailIntent : UiEvent {
    data object ScreenShown : BlogDetailIntent

    data object BackPressed : BlogDetailIntent

    data class Click(val text: String) : BlogDetailIntent
}

/** The blog detail's one effect: leave the screen. */
sealed interface BlogDetailUiEvent {
    data object NavigateBack : BlogDetailUiEvent
}
