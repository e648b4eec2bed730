/*
 * Lists every user action the settings screen can send as a UI event. Each one is a singleton
 * except the avatar update, which carries the image bytes and a path.
 */
package app.settings.event

import app.ui.UiEvent

sealed interface SettingsEvent : UiEvent {
    data object OnViewAppeared : SettingsEvent

    data object OnViewResumed : SettingsEvent

    data object OnLogout : SettingsEvent

    data object OnSubscriptionSettings : SettingsEvent

    data object OnNotificationsSettings : SettingsEvent

    data object OnChatSettings : SettingsEvent

    data object OnJoinDiscord : SettingsEvent

    data object OnViewTermsAndConditions : SettingsEvent

    data object OnViewPrivacyPolicy : SettingsEvent

    data object OnDeleteAccount : SettingsEvent

    data object OnViewChatSettings : SettingsEvent

    data object OnChangeEmail : SettingsEvent

    data object OnChangeAppearance : SettingsEvent

    data object OnChangeLanguage : SettingsEvent

    data object OnChangePassword : SettingsEvent

    data object OnChangeUserName : SettingsEvent

    data object OnPlugin : SettingsEvent

    data object OnOpenPhotoPicker : SettingsEvent

    data object OnFeedback : SettingsEvent

    data object OnSupport : SettingsEvent

    /**
     * As a data class holding a ByteArray, its equals and hashCode compare the array by identity.
     * Two updates with equal bytes in different arrays are therefore not equal.
     */
    data class OnAvatarUpdate(
        val data: ByteArray,
        val path: String,
    ) : SettingsEvent
}
