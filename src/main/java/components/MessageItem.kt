package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.chat2.ChatEvent
import app.ui.ChatMessages2
import R.ChatMessage
import R.ElinResponse
import reactions.SelectedMessage

/**
 * One group of the chat list: the user's bubbles with their status, or a reply whose long press
 * (with a haptic tick) or badge tap opens the reactions.
 */
@Composable
fun MessageItem(
    message: ChatMessages2,
    onEvent: (ChatEvent) -> Unit,
    hapticFeedback: HapticFeedback,
    onHold: (SelectedMessage) -> Unit,
) {
    when (message) {
        is ChatMessages2.UserMessages -> ChatMessage(message, { onEvent(ChatEvent.OnUserMessageTryAgain(it)) })
        is ChatMessages2.ElinMessages -> ElinResponse(
            message = message,
            onTryAgain = { onEvent(ChatEvent.OnElinMessageTryAgain) },
            onLongPress = { item, y, height ->
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                onEvent(ChatEvent.OnELinResponseLongPress)
                onHold(SelectedMessage(item, y, height))
            },
            onReactionIconClick = { item, y, height ->
                onEvent(ChatEvent.OnELinResponseReactionIconClicked)
                onHold(SelectedMessage(item, y, height))
            },
            reaction = message.messages.firstOrNull()?.reaction,
        )
    }
}
