package app.ui

import ai.elin.app.feature.data.model.ui.MessageStatus

/**
 * A group of bubbles from one side of the chat: the assistant's or the user's.
 */
sealed class ChatMessages2(open val messages: List<BubbleItem>) {

    data class ElinMessages(
        override val messages: List<TextBubbleItem>,
        val isError: Boolean = false,
    ) : ChatMessages2(messages)

    data class UserMessages(
        override val messages: List<BubbleItem>,
        val status: MessageStatus = MessageStatus.NONE,
    ) : ChatMessages2(messages)
}
