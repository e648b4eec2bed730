/*
 * Holds the chat history screen's whole UI state as one immutable value, with separate paged state
 * and item lists for the full history and for search results. Flags track loading of history,
 * search and deletion, and chatToDelete holds the chat awaiting confirmation.
 */
package app.chat.history2

import app.ui.UiState
import app.chat.history.ChatHistoryItem as ChatHistoryItem2
import app.paging.SearchHistoryState
import app.ui.ChatHistorySection
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class ChatHistoryState(
    val hasSubscription: Boolean = false,
    val chatHistory: SearchHistoryState<ChatHistorySection> = SearchHistoryState(20, 1, false, persistentListOf(), null, false),
    val chatHistoryData: ImmutableList<ChatHistoryItem2> = persistentListOf(),
    val searchText: String = "",
    val searchedHistory: SearchHistoryState<ChatHistoryItem2> = SearchHistoryState(20, 1, false, persistentListOf(), null, false),
    val searchHistoryData: ImmutableList<ChatHistoryItem2> = persistentListOf(),
    val recentSearchedHistory: ImmutableList<ChatHistoryItem2>? = null,
    val isSearchMode: Boolean = false,
    val isChatHistoryLoading: Boolean = true,
    val isChatDeleteLoading: Boolean = false,
    val isSearchLoading: Boolean = false,
    val showWelcomeBanner: Boolean = false,
    val chatToDelete: ChatHistoryItem2? = null,
): UiState {

    companion object {
        /**
         * Returns the all-defaults state, in which history counts as loading and no search or
         * deletion is active.
         */
        fun empty() = ChatHistoryState()
    }
}
