package app.chat.composables

import lists.ListState

internal class DelayedActionCoroutine(private val listState: ListState) {
    /**
     * Suspends until the scroll call returns, so it must run inside a coroutine.
     */
    suspend operator fun invoke() {
        // Brings the list back to its first item.
        listState.scrollTo(0)
    }
}
