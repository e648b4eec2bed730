package app.ui

import ai.elin.app.feature.data.model.ui.MessageStatus

/**
 * Elements are typed Any, so callers must check each element's type.
 */
sealed class ChatMessages2(open val messages: List<Any>) {

    data class Elin(
        override val messages: List<Any>,
        val isError: Boolean = false,
    ) : ChatMessages2(messages)

    data class User(
        override val messages: List<Any>,
        val status: MessageStatus = MessageStatus.NONE,
    ) : ChatMessages2(messages)
}
