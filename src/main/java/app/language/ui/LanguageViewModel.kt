/*
 * Turns each LanguageEvent into a state change, a back-navigation effect or an analytics call for
 * the language settings screen. Picking a language only stores it as selectedLanguage and opens
 * the confirmation dialog. Confirming applies that selection through changeLanguageUseCase and
 * then makes it currentLanguage, while cancelling just closes the dialog. currentLanguage keeps
 * its default until OnViewAppeared loads it.
 */
package app.language.ui

import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.analytics.ScreenEvent
import ai.elin.app.util.domain.AcceptedLanguage
import app.analytics.ClickEventTracker
import app.analytics.ScreenEventTracker
import app.bootstrap2.LanguageSupplier
import app.bootstrap2.StartupInitializer
import app.ui.BaseViewModel
import app.ui.UiEvent

class LanguageViewModel(
    private val trackEventUseCase: ClickEventTracker,
    private val trackScreenEventUseCase: ScreenEventTracker,
    private val getCurrentLanguageUseCase: LanguageSupplier,
    private val changeLanguageUseCase: StartupInitializer
) : BaseViewModel<ChangeLanguageState, UiEvent>(ChangeLanguageState()) {
    /**
     * Any event that is not a LanguageEvent fails this cast with a ClassCastException.
     */
    override suspend fun handleEvent(event: UiEvent) {
        dispatch(event as LanguageEvent)
    }

    suspend fun dispatch(event: LanguageEvent) {
        when (event) {
            LanguageEvent.TrackScreen -> trackScreen()
            LanguageEvent.OnBackClick -> handleBackClick()
            LanguageEvent.OnViewAppeared -> loadCurrentLanguage()
            is LanguageEvent.OnLanguageClick -> onLanguageClicked(event.language)
            LanguageEvent.OnConfirmed -> handleConfirm()
            LanguageEvent.OnCancel -> cancelConfirmation()
        }
    }

    private fun trackScreen() {
        trackScreenEventUseCase.trackScreen(ScreenEvent.CHANGE_LANGUAGE)
    }

    /**
     * The back navigation is emitted before the click is tracked, so tracking runs only after emit
     * returns.
     */
    private suspend fun handleBackClick() {
        effects.emit(LanguageNavigation.NavigateBack)
        trackEventUseCase.trackClick(ClickEvent.Language.Back.Click)
    }

    suspend fun loadCurrentLanguage() {
        val language = getCurrentLanguageUseCase()
        update { withCurrentLanguage(language, it) }
    }

    fun cancelConfirmation() {
        update { withDialogDismissed(it) }
        trackEventUseCase.trackClick(ClickEvent.Language.Cancel.Click)
    }

    /**
     * Confirms whatever selectedLanguage holds; if changeLanguageUseCase throws, the state update
     * and tracking are skipped, so the dialog stays open.
     */
    suspend fun handleConfirm() {
        val language = currentState.selectedLanguage
        changeLanguageUseCase(language)
        update { withLanguageApplied(language, it) }
        trackEventUseCase.trackClick(ClickEvent.Language.Confirm.Click)
    }

    /**
     * Selecting leaves currentLanguage alone; the choice sits in selectedLanguage behind the
     * dialog until OnConfirmed applies it.
     */
    fun onLanguageClicked(language: AcceptedLanguage) {
        update { withSelectedLanguage(language, it) }
        trackEventUseCase.trackClick(ClickEvent.Language.Select.Click)
    }

    fun withSelectedLanguage(language: AcceptedLanguage, state: ChangeLanguageState): ChangeLanguageState {
        return state.copy(selectedLanguage = language, showConfirmationDialog = true)
    }

    fun withCurrentLanguage(language: AcceptedLanguage, state: ChangeLanguageState): ChangeLanguageState {
        return state.copy(currentLanguage = language)
    }

    fun withDialogDismissed(state: ChangeLanguageState): ChangeLanguageState {
        return state.copy(showConfirmationDialog = false)
    }

    /**
     * Sets currentLanguage and closes the dialog in one copy; when called from handleConfirm,
     * selectedLanguage already equals language.
     */
    fun withLanguageApplied(language: AcceptedLanguage, state: ChangeLanguageState): ChangeLanguageState {
        return state.copy(currentLanguage = language, showConfirmationDialog = false)
    }
}
