package app.chat.history2

import ai.elin.app.feature.ui.chat.ChatArgs

/** One-shot effects of the chat history screen. */
sealed interface ChatHistoryEvent {
    data object NavigateBack : ChatHistoryEvent
    data class OpenChat(val args: ChatArgs) : ChatHistoryEvent
}
