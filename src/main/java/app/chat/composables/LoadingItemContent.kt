/*
 * Renders one list item that shows the chat loading indicator for the loading state fixed at
 * construction.
 */
package app.chat.composables

import ai.elin.app.feature.ui.chat.ChatLoading
import androidx.compose.runtime.Composable
import components.ChatLoadingIndicator
import lists.ItemScope

@Suppress("ktlint:standard:function-naming")
internal class LoadingItemContent(private val loading: ChatLoading) {
    @Composable
    fun render(item: ItemScope) {
        ChatLoadingIndicator(loading)
    }
}
