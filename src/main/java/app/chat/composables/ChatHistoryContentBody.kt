/*
 * Renders the chat history screen body from a ChatHistoryState, a scroll-position State and one
 * action callback. While loading it shows a placeholder; otherwise AnimatedContent, keyed on
 * isSearchMode, switches between a search view and the regular history list. Each branch wraps
 * onAction in remembered lambdas that turn user events into ChatHistoryAction values and hands
 * them, with the relevant lists, to a child composable.
 */
package app.chat.composables

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.animation.AnimatedContent
import app.chat.history.ChatHistoryItem as ChatHistoryItem2
import app.chat.history2.ChatHistoryAction
import app.chat.history2.ChatHistoryState

/**
 * Holds the state snapshot, scroll state and dispatcher that renderBody reads on each composition;
 * all user events leave only through onAction.
 */
class ChatHistoryContentBody(
    private val state: ChatHistoryState,
    private val scrollState: State<Int>,
    private val onAction: (ChatHistoryAction) -> Unit
) {

    // --- Body Rendering ----------------------------------------------------

    @Composable
    fun renderBody(isLoading: Boolean) {
        // The loading placeholder sits outside AnimatedContent, so toggling search mode while
        // loading shows no transition; the switch only starts animating once loading ends.
        if (isLoading) {
            // The shimmer card appears only when the placeholder stands in for the regular
            // history, not for search.
            showLoadingContentInternal(
                scrollIndex     = getScrollIndex(scrollState),
                showShimmerCard = !state.isSearchMode,
                modifier        = Modifier.fillMaxSize(),
            )
        } else {
            // Switches between the search results and the regular history
            AnimatedContent(
                targetState = state.isSearchMode,
                modifier = Modifier.fillMaxSize()
            ) { isSearch ->
                if (isSearch) {
                    // The scroll index is read inside the branch, so the incoming content reads
                    // scrollState itself when AnimatedContent swaps views.
                    val scrollIndex = getScrollIndex(scrollState)
                    // remember(onAction) keeps the same lambda instance across recompositions
                    // until onAction changes, so the child sees stable callbacks.
                    val onItemAddRequested = remember(onAction) {
                        { item: ChatHistoryItem2 ->
                            onAction(ChatHistoryAction.OnChatHistoryItem(item))
                        }
                    }

                    val onItemRemoveConfirmed = remember(onAction) {
                        { item: ChatHistoryItem2 ->
                            onAction(ChatHistoryAction.OnDeleteChat(item))
                        }
                    }

                    // In search mode, confirming the clear dispatches OnSubscribe, the same action
                    // the history view's onClearRequested sends.
                    val onClearConfirmed = remember(onAction) {
                        { onAction(ChatHistoryAction.OnSubscribe) }
                    }
                    // Reaching the end of the search list requests the next search page, which is
                    // a separate action from the history view's OnLoadNewHistoryPage.
                    val onScrollRequested = remember(onAction) {
                        { onAction(ChatHistoryAction.OnLoadNewSearchHistoryPage) }
                    }
                    // Only the search view receives the recent searches and the welcome-banner
                    // flag.
                    showSearchContentInternal(
                        searchedHistory            = state.searchedHistory,
                        recentSearchedHistory      = state.recentSearchedHistory,
                        hasSubscription            = state.hasSubscription,
                        isShowWelcomeBanner        = state.showWelcomeBanner,
                        scrollIndex                = scrollIndex,
                        onItemAddRequested         = onItemAddRequested,
                        onItemRemoveConfirmed           = onItemRemoveConfirmed,
                        onClearConfirmed           = onClearConfirmed,
                        onScrollRequested                = onScrollRequested,
                        modifier                   = Modifier.fillMaxSize()
                    )
                } else {
                    // This branch reads its own scroll index, like the search branch, rather than
                    // sharing one value across both.
                    val scrollIndex = getScrollIndex(scrollState)
                    val onItemAddConfirmed = remember(onAction) {
                        { item: ChatHistoryItem2 ->
                            onAction(ChatHistoryAction.OnChatHistoryItem(item))
                        }
                    }
                    // Deleting an item sends OnDeleteChat in both modes, and tapping one sends
                    // OnChatHistoryItem in both.
                    val onItemRemoveRequested = remember(onAction) {
                        { item: ChatHistoryItem2 ->
                            onAction(ChatHistoryAction.OnDeleteChat(item))
                        }
                    }
                    val onAttachRequested = remember(onAction) {
                        { onAction(ChatHistoryAction.OnLoadNewHistoryPage) }
                    }
                    val onClearRequested = remember(onAction) {
                        { onAction(ChatHistoryAction.OnSubscribe) }
                    }
                    // The regular view shows only state.chatHistory; attaching more rows
                    // dispatches OnLoadNewHistoryPage through onAttachRequested.
                    showChatHistoryContentInternal(
                        chatHistory               = state.chatHistory,
                        hasSubscription           = state.hasSubscription,
                        scrollIndex               = scrollIndex,
                        onItemAddConfirmed        = onItemAddConfirmed,
                        onItemRemoveRequested  = onItemRemoveRequested,
                        onAttachRequested         = onAttachRequested,
                        onClearRequested                = onClearRequested,
                        modifier                  = Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }
}
