/*
 * Declares the language screen's one navigation outcome, going back.
 */
package app.language.ui

sealed interface LanguageNavigation {
    data object NavigateBack : LanguageNavigation
}
