/*
 * Carries a chat opener's message text together with its ChatOpenerType.
 */
package app.ui

import ai.elin.app.feature.data.model.domain.chat.ChatOpenerType

sealed class ChatOpenerEvent {
    data class ChatOpener(val message: String, val type: ChatOpenerType) : ChatOpenerEvent()
}
