/*
 * Events the chat settings screen sends, such as the web-search switch with its new value, and its
 * single open-settings effect.
 */
package chatsettings

import app.ui.UiEvent

sealed interface ChatSettingsEvent : UiEvent {
    data object ScreenViewed : ChatSettingsEvent
    data object Start : ChatSettingsEvent
    data object OpenSettings : ChatSettingsEvent
    data class WebSearchToggled(val enabled: Boolean) : ChatSettingsEvent
}

sealed interface ChatSettingsEffect {
    data object OpenSettings : ChatSettingsEffect
}
