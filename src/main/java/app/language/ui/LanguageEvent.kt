/*
 * Lists the actions the language screen sends to its view model, where dispatch maps each one to a
 * handler.
 */
package app.language.ui

import ai.elin.app.util.domain.AcceptedLanguage
import app.ui.UiEvent

sealed interface LanguageEvent : UiEvent {
    data object TrackScreen : LanguageEvent
    data object OnBackClick : LanguageEvent
    data object OnViewAppeared : LanguageEvent
    data class OnLanguageClick(val language: AcceptedLanguage) : LanguageEvent
    data object OnConfirmed : LanguageEvent
    data object OnCancel : LanguageEvent
}
