/*
 * Holds the whole chat screen state as one immutable value. By default it starts loading, with no
 * session, empty text and no messages. Screens change it by copying it with new field values. Two
 * derived flags combine fields so callers do not repeat the checks.
 */
package app.chat2

import ai.elin.app.feature.ui.chat.ChatLoading
import androidx.compose.runtime.Immutable
import app.text.UiText
import app.paging.SearchHistoryState
import app.ui.ChatMessages2
import app.ui.UiError
import app.ui.UiState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Immutable
data class ChatViewState(
    val sessionId: String? = null,
    val isLoading: Boolean = true,
    val error: UiError? = null,
    val messageText: String = "",
    val chatTitle: String = "",
    val chatDate: UiText = UiText.of(""),
    val chatMessages: List<ChatMessages2> = emptyList(),
    val isAssistantResponding: Boolean = false,
    val chatHistory: SearchHistoryState<Any> = SearchHistoryState(20, 1, false, persistentListOf(), null, false),
    val chatHistoryData: ImmutableList<Any> = persistentListOf(),
    val responseLoading: ChatLoading? = null,
    val selectedImageUri: String? = null,
    val imageName: String = "",
    val predefinedAnswers: ImmutableList<Any> = persistentListOf(),
    val isMessageErrorDialogVisible: Boolean = false,
    val isImageUploading: Boolean = false,
    val isVoiceInputInProgress: Boolean = false,
    val hasVoicePermission: Boolean = false,
    val showPermissionRequest: Boolean = false,
    val remainingMessages: UiText? = null,
    val chatEnded: Boolean = false,
    val hasSubscription: Boolean = false,
    val isSeriousMode: Boolean = false,
    val showBottomSheet: Boolean = false,
) : UiState {
    /**
     * Both conditions must hold. For example, a non-null responseLoading keeps this false even
     * after isAssistantResponding turns false.
     */
    val isIdle: Boolean get() = responseLoading == null && !isAssistantResponding
    /**
     * Text of only spaces with no image gives false. An image with empty text gives true, so an
     * image alone can be sent.
     */
    val canSend: Boolean get() = messageText.isNotBlank() || selectedImageUri != null

    /**
     * This is kept empty so that extension functions can attach factory or sample values to the
     * companion.
     */
    companion object
}
