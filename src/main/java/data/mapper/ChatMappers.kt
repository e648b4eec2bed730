package data.mapper

import app.chat.history.ChatHistoryItem2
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

fun List<ChatMessage>.mapMessages(): List<ChatMessages2> = map(ChatMessage::toMessageModel)

/**
 * A non-null typing field marks a typing entry; with no text the item list is empty, so a typing
 * entry can hold no bubbles.
 */
fun ChatMessage.toMessageModel(): ChatMessages2 {
    return when (this) {
        is ChatMessage.ElinMessage -> ChatMessages2.ElinMessages(
            isTyping = typing != null,
            messageItems = content?.text?.let { listOf(toElinMessageModel()) }.orEmpty()
        )

        is ChatMessage.UserMessage -> ChatMessages2.UserMessages(listOf(toUserMessageModel()))
    }
}

/**
 * Missing text becomes an empty string; Reaction.fromValue runs only when a reaction value is
 * present.
 */
fun ChatMessage.ElinMessage.toElinMessageModel(): TextBubbleItem = TextBubbleItem(
    messageId = messageId,
    timestamp = timestamp,
    text = content?.text.orEmpty(),
    reaction = reaction?.let { Reaction.fromValue(it) }
)

/**
 * User bubbles never carry a reaction. For path content, the path goes into type and a blank
 * prompt is stored as null.
 */
fun ChatMessage.UserMessage.toUserMessageModel(): BubbleItem {
    return when (val messageContent = content) {
        is UserMessageContent.TextContent -> TextBubbleItem(
            messageId = messageId,
            timestamp = timestamp,
            text = messageContent.text,
            reaction = null
        )

        is UserMessageContent.PathContent -> ImageBubbleItem(
            messageId = messageId,
            timestamp = timestamp,
            type = messageContent.path,
            prompt = messageContent.prompt?.takeIf(String::isNotBlank),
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
 * Entity and UI model hold the same four fields, so these mappings convert both ways without loss.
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
 * chatType is upper-cased before valueOf, so any casing matches; a name with no constant throws
 * IllegalArgumentException.
 */
fun ChatMessagesDto.toChatMessages(): ChatMessages = ChatMessages(
    id = id,
    messages = messages,
    status = status,
    chatType = ChatMessages.ChatType.valueOf(chatType.uppercase()),
)
