package app.chat.composables

import ai.elin.app.feature.ui.chat.ChatLoading
import androidx.compose.runtime.Composable
import components.ChatLoadingIndicator
import androidx.compose.foundation.lazy.LazyItemScope

@Suppress("ktlint:standard:function-naming")
internal class LoadingItemContent(private val loading: ChatLoading) {
    @Composable
    fun render(item: LazyItemScope) {
        // Shows the loading state captured at construction; the item scope is unused.
        ChatLoadingIndicator(loading)
    }
}
