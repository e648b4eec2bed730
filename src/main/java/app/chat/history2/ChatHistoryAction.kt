/*
 * Lists the events the chat history screen can send as a closed set of UiEvent variants, so a when
 * over them can be exhaustive; only text changes, item opens and delete requests carry data.
 */
package app.chat.history2

import app.ui.UiEvent
import app.chat.history.ChatHistoryItem as ChatHistoryItem2

sealed interface ChatHistoryAction: UiEvent {
    data object OnViewAppeared: ChatHistoryAction
    data object OnTrackScreen: ChatHistoryAction
    data object OnBackClick: ChatHistoryAction
    data object OnSearchClick: ChatHistoryAction
    data object OnClearSearch: ChatHistoryAction
    data object OnNewChat: ChatHistoryAction
    data object OnSubscribe: ChatHistoryAction
    data object OnLoadNewHistoryPage: ChatHistoryAction
    data object OnLoadNewSearchHistoryPage: ChatHistoryAction
    data class OnSearchTextChange(val text: String): ChatHistoryAction
    data class OnChatHistoryItem(
        val chatHistoryItem: ChatHistoryItem2
    ): ChatHistoryAction
    data class OnDeleteChat(val chatHistoryItem: ChatHistoryItem2):ChatHistoryAction
    /**
     * Carries no item, so the receiver must keep the chat from the earlier OnDeleteChat until this
     * or a cancel arrives.
     */
    data object OnDeleteConfirmed: ChatHistoryAction
    data object OnDeleteCanceled: ChatHistoryAction
    data object OnSearchCancel: ChatHistoryAction
}
