package app.chat.composables

import androidx.compose.foundation.lazy.LazyListState

internal class DelayedActionCoroutine(private val listState: LazyListState) {
    /**
     * Suspends until the scroll call returns, so it must run inside a coroutine.
     */
    suspend operator fun invoke() {
        // Brings the list back to its first item.
        listState.scrollToItem(0)
    }
}
