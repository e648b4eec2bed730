package app.ui

import app.chat.history.ChatHistoryItem
import app.text.UiText
import kotlinx.collections.immutable.ImmutableList

/**
 * Groups the chats of one day under its title; historyList is an ImmutableList, so holders cannot
 * mutate it.
 */
data class ChatHistorySection(
    val title: UiText,
    val historyList: ImmutableList<ChatHistoryItem>,
)
