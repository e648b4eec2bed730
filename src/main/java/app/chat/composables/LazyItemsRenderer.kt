/*
 * Draws one chat list row per index. It picks a user-message or response composable from the
 * message's subtype and wires their callbacks to onEvent, haptic feedback and the shared selection
 * local.
 */
package app.chat.composables

import ai.elin.app.feature.data.model.ui.ElinHapticFeedback
import androidx.compose.runtime.Composable
import app.chat2.ChatEvent
import collections.CollectionUtils
import components.ChatMessage
import components.ElinResponse
import feedback.HapticPerformer
import app.haptic.HapticFeedbackMapper
import lists.ItemScope
import runtime.ProvidableLocal
import selection.SelectedItem
import app.ui.ChatMessages2
import app.ui.TextBubbleItem

@Suppress("ktlint:standard:function-naming")
internal class LazyItemsRenderer(
    private val messages: List<ChatMessages2>,
    private val onEvent: (ChatEvent) -> Unit,
    private val hapticFeedback: HapticPerformer,
    private val selectedItem: ProvidableLocal<SelectedItem?>
) {
    @Composable
    fun renderItem(item: ItemScope, index: Int) {
        // index must lie within messages, or the list lookup throws.
        val message = messages[index]
        // The when covers two subtypes: user messages get a retry callback, and responses get
        // retry, long-press, reaction and icon handling.
        when (message) {
            is ChatMessages2.UserMessages -> ChatMessage(
                message = message,
                onTryAgainClick = { onEvent(ChatEvent.OnUserMessageTryAgain(message)) },
            )

            is ChatMessages2.ElinMessages -> {
                // Long press and icon click both send their event and then store a SelectedItem
                // built from the callback's own item, offset and index, which shadow the outer
                // item and index. Only long press first performs medium haptic feedback.
                ElinResponse(
                    message = message,
                    onButtonClick = { onEvent(ChatEvent.OnElinMessageTryAgain) },
                    onLongPress = { item, offset, index ->
                        hapticFeedback.perform(HapticFeedbackMapper.map(ElinHapticFeedback.MEDIUM))
                        onEvent(ChatEvent.OnELinResponseLongPress)
                        setSelectedItem(
                            selectedItem,
                            SelectedItem(item, offset, index),
                        )
                    },
                    onIconClick = { item, offset, index ->
                        onEvent(ChatEvent.OnELinResponseReactionIconClicked)
                        setSelectedItem(
                            selectedItem,
                            SelectedItem(item, offset, index),
                        )
                    },
                    // The reaction shown for the response is taken from one of its bubbles.
                    reaction = (CollectionUtils.elementOrNull(message.messages) as TextBubbleItem?)
                        ?.reaction,
                )
            }
        }
    }
}
