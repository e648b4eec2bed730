/*
 * Returns the app language currently stored in the language holder each time it is called.
 */
package app.bootstrap2

import ai.elin.app.util.domain.AcceptedLanguage
import localization.LanguageHolder

class LanguageSupplier(
    private val localeProvider: LanguageHolder,
) : () -> AcceptedLanguage {
    override fun invoke(): AcceptedLanguage = localeProvider.getAppLanguage()
}
