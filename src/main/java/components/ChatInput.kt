/*
 * Draws the chat's bottom input area from ChatViewState alone and reports every user action to
 * onEvent as a ChatEvent. Sections are stacked top to bottom in one column; once the chat has
 * ended, the column stops after the subscribe button.
 */
package components

import ai.elin.app.android.R
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chat2.ChatEvent
import app.chat2.ChatViewState
import app.text.asString
import app.theme.AppSpacing
import app.theme.AppTheme
import buttons.CircleButton
import buttons.PrimaryButton
import images.ImageContainer
import R.Suggestion

/**
 * The bottom of the chat: suggested answers, the picked image, the text field with the attach,
 * microphone and send buttons, and what is left of today's messages; once the chat has ended, the
 * subscribe button instead.
 */
@Composable
fun ChatInput(state: ChatViewState, onEvent: (ChatEvent) -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = AppSpacing.medium, vertical = AppSpacing.small),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.small),
    ) {
        // The suggestion row appears only when there are answers, and each chip is enabled only
        // while state.isIdle.
        if (state.predefinedAnswers.isNotEmpty()) {
            Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(AppSpacing.small)) {
                // Each answer is shown through toString, and the chip's callback value is sent as
                // OnPredefinedMessageClick.
                state.predefinedAnswers.forEach { answer ->
                    Suggestion(answer.toString(), { onEvent(ChatEvent.OnPredefinedMessageClick(it)) }, state.isIdle)
                }
            }
        }
        // The remaining-message text shows whenever it is set, even for an ended chat, because it
        // comes before that check.
        state.remainingMessages?.let { Text(it.asString(), color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption) }
        if (state.chatEnded) {
            PrimaryButton(stringResource(R.string.subscribe), { onEvent(ChatEvent.OnSubscriptionClicked) }, Modifier.fillMaxWidth())
            // Ends the column early, so neither the image preview nor the input row is drawn for
            // an ended chat.
            return@Column
        }
        // The picked image shows as a 96dp container; closing it sends OnImageClose, and
        // isImageUploading is handed to the container.
        state.selectedImageUri?.let { uri ->
            ImageContainer(uri, Modifier.size(96.dp), onClose = { onEvent(ChatEvent.OnImageClose) }, isUploading = state.isImageUploading)
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(AppSpacing.small)) {
            // Test tags on these controls let UI tests find them.
            CircleButton(R.drawable.ic_attach, { onEvent(ChatEvent.OnOpenImagePicker) }, Modifier.testTag("attach"))
            // The field shows state.messageText and reports each edit, so typed text appears only
            // after the state carries it back; it takes the row's remaining width and grows to at
            // most five lines.
            OutlinedTextField(
                value = state.messageText,
                onValueChange = { onEvent(ChatEvent.OnTextChanged(it)) },
                modifier = Modifier.weight(1f).testTag("message"),
                placeholder = { Text(stringResource(R.string.message_placeholder)) },
                shape = RoundedCornerShape(24.dp),
                maxLines = 5,
            )
            // Sends the opposite of the current voice state, so one button both starts and stops
            // voice input.
            CircleButton(R.drawable.microphone_icon, { onEvent(ChatEvent.OnVoiceInputClicked(!state.isVoiceInputInProgress)) }, Modifier.testTag("voice"))
            // Send is enabled only when canSend and isIdle are both true.
            IconButton({ onEvent(ChatEvent.OnSendMessage) }, Modifier.testTag("send"), enabled = state.canSend && state.isIdle) {
                Icon(painterResource(R.drawable.ic_send), stringResource(R.string.send))
            }
        }
    }
}
