package app.ui

import app.text.UiText
import kotlinx.collections.immutable.ImmutableList

/**
 * Groups bubbles under one title; chats is an ImmutableList, so holders cannot mutate it.
 */
data class ChatHistorySection(
    val sectionTitle: UiText,
    val chats: ImmutableList<BubbleItem>,
)
