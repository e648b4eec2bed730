package app.root

import app.ui.Destination
import app.ui.UiEvent

/**
 * What the root screen sends to RootNavigationViewModel: start, the chat button, the chat-opener
 * snackbar and the bottom bar's tabs.
 */
sealed interface RootIntent : UiEvent {
    data object Start : RootIntent
    data object OpenChat : RootIntent
    data object CancelChatOpener : RootIntent
    data object DismissSnackbar : RootIntent
    data class Navigate(val destination: Destination) : RootIntent
}
