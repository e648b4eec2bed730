package localization

import ai.elin.app.util.domain.AcceptedLanguage

/**
 * Reads and sets the language the app is shown in.
 */
interface LanguageHolder {
    fun getAppLanguage(): AcceptedLanguage

    fun setAppLanguage(language: AcceptedLanguage)
}
