/*
 * Defines the user actions and screen lifecycle signals the chat screen can emit as UiEvent
 * values. Actions with no input are data objects, and actions that need input carry it as data
 * class fields. Because the interface is sealed, a when over ChatEvent can be exhaustive without
 * an else branch.
 */
package app.chat2

import app.ui.UiEvent
import ai.elin.app.feature.data.model.domain.chat.Reaction
import app.ui.ChatMessages2.ElinMessages
import app.ui.ChatMessages2.UserMessages
import voice.InputError

sealed interface ChatEvent : UiEvent {
    data object OnSubscriptionClicked : ChatEvent
    data object OnOpenHistory : ChatEvent

    data class OnPredefinedMessageClick(val message: String) : ChatEvent
    data class OnTextChanged(val text: String) : ChatEvent

    /**
     * The flag tells whether voice input is starting or stopping, so one event covers both cases.
     */
    data class OnVoiceInputClicked(val started: Boolean) : ChatEvent
    data class OnVoicePermissionChecked(val granted: Boolean) : ChatEvent
    data class OnVoiceInputError(val error: InputError) : ChatEvent

    data object OnOpenImagePicker: ChatEvent
    data object OnImageClose: ChatEvent
    /**
     * The name is nullable, so handlers must cope with an image that has no name.
     */
    data class OnImageSelected(val uri: String, val name: String?) : ChatEvent
    data object OnSendMessage : ChatEvent
    data object OnCloseChat : ChatEvent
    data object OnMessageTryAgain : ChatEvent
    data object OnELinResponseReactionIconClicked : ChatEvent
    data object OnELinResponseLongPress : ChatEvent
    data object OnReactionHided : ChatEvent

    data class OnReactionSelected(val reaction: Reaction, val elinItem: ElinMessages) : ChatEvent
    data class OnReactionCopyClicked(val elinItem: ElinMessages) : ChatEvent

    data object OnDismissMessageErrorDialog : ChatEvent
    data object OnElinMessageTryAgain : ChatEvent
    /**
     * Unlike OnMessageTryAgain and OnElinMessageTryAgain, this retry carries the specific user
     * message it applies to.
     */
    data class OnUserMessageTryAgain(val userMessage: UserMessages) : ChatEvent

    data object TrackScreen : ChatEvent
    data object OnRetry : ChatEvent

    /** The new-chat button asks first; the sheet confirms or dismisses. */
    data object OnNewChatClick : ChatEvent
    data object OnBottomSheetConfirm : ChatEvent
    data object OnBottomSheetDismiss : ChatEvent

    /**
     * The time spent in chat arrives as a String, not a number.
     */
    data class OnViewDisposed(val timeInChat: String) : ChatEvent

}
