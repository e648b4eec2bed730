/*
 * On Android 13 and later, copies the device's primary language into the language holder when the
 * app has no per-app locale of its own; on older versions it does nothing.
 */
package app.bootstrap2

import ai.elin.app.util.domain.AcceptedLanguage
import android.app.LocaleManager
import android.content.Context
import android.os.Build
import localization.LanguageHolder

class SystemLocaleInitializer(
    private val localeProvider: LanguageHolder,
    private val context: Context,
) : AppLocaleInitializer {
    fun ensureAppLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val localeManager = context.getSystemService(LocaleManager::class.java)

            // No per-app locale set: adopt the system locale
            if (localeManager?.applicationLocales?.get(0) == null) {
                AcceptedLanguage
                    .fromCode(context.resources.configuration.locales.get(0).language)
                    .let { localeProvider.setAppLanguage(it) }
            }
        }
    }

    override fun invoke() {
        ensureAppLocale()
    }
}
