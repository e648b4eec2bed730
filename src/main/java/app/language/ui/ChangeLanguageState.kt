/*
 * Holds the language screen's state: the applied language, the language picked in the list, and
 * whether the confirmation dialog shows.
 */
package app.language.ui

import ai.elin.app.util.domain.AcceptedLanguage
import app.ui.UiState

data class ChangeLanguageState(
    val currentLanguage: AcceptedLanguage = AcceptedLanguage.defaultLanguage(),
    val selectedLanguage: AcceptedLanguage = AcceptedLanguage.defaultLanguage(),
    val showConfirmationDialog: Boolean = false
) : UiState {
    companion object
}
