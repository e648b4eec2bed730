package app.root

import ai.elin.app.feature.ui.chat.ChatArgs
import app.ui.UiEvent

/**
 * What the activity and root screen send to RootViewModel.
 */
sealed interface RootEvent : UiEvent {
    data class ProcessDeepLinkUrl(val url: String) : RootEvent
    data object Initialize : RootEvent
    data object OnPaywallShown : RootEvent
    data object ShowPaywallFlow : RootEvent
    data class TrackScreenEvent(val screen: String) : RootEvent
    data class OpenNotification(val id: String) : RootEvent

    /** Not sent to RootViewModel: RootNavigationViewModel's effect asking the root screen to open a chat. */
    data class OpenChat(val args: ChatArgs)
}
