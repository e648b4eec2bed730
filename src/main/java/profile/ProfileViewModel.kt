/*
 * Turns SettingsEvents into state updates, settings.UiEvent effects or web navigation. The first
 * OnViewAppeared starts three long-lived observations (cached user, subscription, appearance) that
 * feed update. Later appearances and OnViewResumed only refresh the language, which is read from
 * LanguageHolder and not observed. Avatar uploads run directly inside handleEvent and surface only
 * failures, as a toast.
 */
package profile

import app.account.LogoutUseCase
import app.error.ErrorDialogMapper
import app.session.ObserveCachedUserUseCase
import app.session.ObserveUserUseCase
import app.session.SaveUserAvatarUseCase
import app.settings.event.SettingsEvent
import app.text.UiText
import app.toast.ShowToastUseCase
import app.ui.BaseViewModel
import app.web.WebNavigator
import appearance.ObserveAppearanceUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.viewModelScope
import localization.LanguageHolder
import profilemodel.ProfileState
import resources.Strings
import result.Result
import settings.UiEvent

/**
 * The profile tab: shows the stored user, the subscription and the chosen language and appearance;
 * each row opens its screen (as a settings.UiEvent effect) or its web page.
 */
class ProfileViewModel(
    private val observeUserUseCase: ObserveCachedUserUseCase,
    private val observeUserSubscriptionUseCase: ObserveUserUseCase,
    private val observeAppearanceUseCase: ObserveAppearanceUseCase,
    private val languageHolder: LanguageHolder,
    private val saveUserAvatarUseCase: SaveUserAvatarUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val showToastUseCase: ShowToastUseCase,
    private val webNavigator: WebNavigator,
) : BaseViewModel<ProfileState, SettingsEvent>(ProfileState()) {

    /**
     * Guards observe so the collectors start once per view model; without it each further
     * OnViewAppeared would add another set of collectors writing the same fields.
     */
    private var observing = false

    override suspend fun handleEvent(event: SettingsEvent) {
        when (event) {
            SettingsEvent.OnViewAppeared -> observe()
            // The language is not observed, so it is read again on resume to pick up a change made
            // since the last read.
            SettingsEvent.OnViewResumed -> update { copy(language = languageHolder.getAppLanguage()) }
            SettingsEvent.OnLogout -> execute(logoutUseCase) {}
            SettingsEvent.OnSubscriptionSettings -> effects.emit(UiEvent.ShowSubscriptionSettings.INSTANCE)
            SettingsEvent.OnNotificationsSettings -> effects.emit(UiEvent.ShowNotificationsSettings.INSTANCE)
            // Two events lead to the same chat settings effect.
            SettingsEvent.OnChatSettings, SettingsEvent.OnViewChatSettings -> effects.emit(UiEvent.ShowChatSettings.INSTANCE)
            SettingsEvent.OnDeleteAccount -> effects.emit(UiEvent.ShowDeleteAccount.INSTANCE)
            SettingsEvent.OnChangeEmail -> effects.emit(UiEvent.ShowChangeEmail.INSTANCE)
            SettingsEvent.OnChangeAppearance -> effects.emit(UiEvent.ShowChangeAppearance.INSTANCE)
            SettingsEvent.OnChangeLanguage -> effects.emit(UiEvent.ShowChangeLanguage.INSTANCE)
            SettingsEvent.OnChangePassword -> effects.emit(UiEvent.ShowChangePassword.INSTANCE)
            SettingsEvent.OnChangeUserName -> effects.emit(UiEvent.ShowChangeName.INSTANCE)
            SettingsEvent.OnPlugin -> effects.emit(UiEvent.ShowPluginInfo.INSTANCE)
            SettingsEvent.OnFeedback -> effects.emit(UiEvent.ShowFeedback.INSTANCE)
            // Community and terms open fixed addresses from the companion; privacy and support use
            // WebNavigator's own methods.
            SettingsEvent.OnJoinDiscord -> webNavigator.openUrl(COMMUNITY_URL)
            SettingsEvent.OnViewTermsAndConditions -> webNavigator.openUrl(TERMS_URL)
            SettingsEvent.OnViewPrivacyPolicy -> webNavigator.openPrivacy()
            SettingsEvent.OnSupport -> webNavigator.openHelpLine()
            // The screen opens the picker itself; the picked image comes back as OnAvatarUpdate.
            SettingsEvent.OnOpenPhotoPicker -> Unit
            is SettingsEvent.OnAvatarUpdate -> uploadAvatar(event.data)
        }
    }

    /** Starts following the user, the subscription and the appearance once. */
    private fun observe() {
        // Runs before the guard, so every appearance refreshes the language even when the
        // collectors are already running.
        update { copy(language = languageHolder.getAppLanguage()) }
        if (observing) return
        observing = true
        execute(observeUserUseCase) {
            // user may be null; then name and avatar clear and isSignedIn turns false, which hides
            // the signed-in rows.
            onSuccess { user ->
                update { copy(name = user?.username, avatarUrl = user?.avatar, isSignedIn = user != null) }
            }
        }
        execute(observeUserSubscriptionUseCase) {
            // A false value clears the subtitle, so it shows only while subscribed.
            onSuccess { subscribed ->
                update { copy(subtitle = if (subscribed) UiText.of(Strings.activeSubscriptionTitle) else null) }
            }
        }
        // Collected in viewModelScope, so it stops when the view model is cleared; unlike the two
        // above it does not go through execute.
        observeAppearanceUseCase().onEach { appearance -> update { copy(theme = appearance) } }
            .launchIn(viewModelScope)
    }

    /** The server keeps the image and the stored user gets its new avatar address. */
    private suspend fun uploadAvatar(bytes: ByteArray) {
        val result = saveUserAvatarUseCase(bytes)
        // Only failure is handled here; success shows nothing, and a new avatar reaches the state
        // only through the user observation started in observe.
        if (result is Result.Failure) {
            showToastUseCase(
                ShowToastUseCase.Args(ErrorDialogMapper.toUiText(result.error, Strings.genericError)),
            )
        }
    }

    private companion object {
        // Placeholder addresses on the domain that WebNavigator already uses.
        const val TERMS_URL = "https://www.app.example/terms"
        const val COMMUNITY_URL = "https://www.app.example/community"
    }
}
