/*
 * Converts chat data between network responses, UI bubble models and history records. Message
 * lists map one to one into ChatMessages2 groups of at most one bubble each: assistant messages
 * become text bubbles, and user messages become text or image bubbles. History items carry the
 * same four fields (id, title, read, timestamp) between the response, the app model and
 * ChatHistoryEntity.
 */
package data.mapper

import app.chat.history.ChatHistoryItem as ChatHistoryItem2
import app.ui.ChatMessages2
import app.ui.ImageBubbleItem
import app.ui.TextBubbleItem
import app.ui.BubbleItem
import chat.history.ChatHistoryEntity
import ai.elin.app.feature.data.model.domain.chat.ChatMessages
import ai.elin.app.feature.data.model.domain.chat.Reaction
import ai.elin.app.network.rest.dto.response.ChatHistoryItem
import ai.elin.app.network.rest.dto.response.ChatMessage
import ai.elin.app.network.rest.dto.response.ChatMessagesDto
import ai.elin.app.network.rest.dto.response.UserMessageContent

/**
 * Output keeps the input's order and size, and an empty list gives an empty list.
 */
fun List<ChatMessage>.mapMessages(): List<ChatMessages2> = map(ChatMessage::toMessageModel)

/**
 * An assistant message with an error gets the error card; with no text its item list is empty.
 */
fun ChatMessage.toMessageModel(): ChatMessages2 {
    // Only a null text drops the bubble, so content "" still yields one empty TextBubbleItem; an
    // error with text "Hi" gives one "Hi" bubble with isError true.
    return when (this) {
        is ChatMessage.ElinMessage -> ChatMessages2.ElinMessages(
            messages = content?.content?.let { listOf(toElinMessageModel()) }.orEmpty(),
            isError = error != null,
        )

        is ChatMessage.UserMessage -> ChatMessages2.UserMessages(listOf(toUserMessageModel()))
    }
}

/**
 * Missing text becomes an empty string; Reaction.fromValue runs only when a feedback value is
 * present.
 */
fun ChatMessage.ElinMessage.toElinMessageModel(): TextBubbleItem = TextBubbleItem(
    order = order,
    timestamp = timestamp,
    content = content?.content.orEmpty(),
    reaction = feedback?.let { Reaction.fromValue(it) }
)

/**
 * User bubbles never carry a reaction. For path content, the path goes into imageUrl and a blank
 * caption is stored as null.
 */
fun ChatMessage.UserMessage.toUserMessageModel(): BubbleItem {
    // KeyContent, MarkdownContent and TokenContent throw NotImplementedError, so one such user
    // message makes mapMessages throw for the whole list.
    return when (val messageContent = content) {
        is UserMessageContent.TextContent -> TextBubbleItem(
            order = order,
            timestamp = timestamp,
            content = messageContent.content,
            reaction = null
        )

        is UserMessageContent.PathContent -> ImageBubbleItem(
            order = order,
            timestamp = timestamp,
            imageUrl = messageContent.content,
            context = messageContent.context?.takeIf(String::isNotBlank),
            reaction = null
        )

        is UserMessageContent.KeyContent -> throw NotImplementedError()
        is UserMessageContent.MarkdownContent -> throw NotImplementedError()
        is UserMessageContent.TokenContent -> throw NotImplementedError()
    }
}

// ***************************** //
//          History Item         //
// ***************************** //

fun ChatHistoryItem.toHistoryItemModel() = ChatHistoryItem2(
    id = id,
    title = title,
    read = read,
    timestamp = timestamp
)

/**
 * Together with toChatItemModel below, this round-trips all four history fields unchanged.
 */
fun ChatHistoryItem2.toDomainItem() = ChatHistoryEntity(
    id = id,
    title = title,
    read = read,
    timestamp = timestamp,
)

fun ChatHistoryEntity.toChatItemModel(): ChatHistoryItem2 = ChatHistoryItem2(
    id = id,
    title = title,
    read = read,
    timestamp = timestamp
)

/**
 * feedbackGiven goes into status, and type is uppercased before ChatType.valueOf, so "abc" looks
 * up ABC; a name with no matching constant throws IllegalArgumentException.
 */
fun ChatMessagesDto.toChatMessages(): ChatMessages = ChatMessages(
    id = id,
    messages = messages,
    status = feedbackGiven,
    chatType = ChatMessages.ChatType.valueOf(type.uppercase()),
)
