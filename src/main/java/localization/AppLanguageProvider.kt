/*
 * Reads and writes the per-app UI language, using the platform LocaleManager on API 33 and later
 * and AppCompatDelegate on older versions. Reading takes the language of the first app locale and
 * falls back to the default locale's language when none is set.
 */
package localization

import androidx.appcompat.app.AppCompatDelegate
import ai.elin.app.util.domain.AcceptedLanguage
import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList
import java.util.Locale
import androidx.core.os.LocaleListCompat

internal class AppLanguageProvider(
    private val context: Context,
) : LanguageHolder {

    override fun getAppLanguage(): AcceptedLanguage {
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val locales = context.getSystemService(LocaleManager::class.java)
                ?.applicationLocales
            locales?.get(0)
        } else {
            val locales = AppCompatDelegate.getApplicationLocales()
                .takeIf { it.isEmpty.not() }
            locales?.get(0)
        }
        return locale?.language
            ?.let { AcceptedLanguage.fromCode(it) }
            ?: AcceptedLanguage.fromCode(Locale.getDefault().language)
    }

    override fun setAppLanguage(language: AcceptedLanguage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.getSystemService(LocaleManager::class.java)
                ?.applicationLocales = LocaleList.forLanguageTags(language.value)
        } else {
            AppCompatDelegate.setApplicationLocales(
                LocaleListCompat.create(Locale(language.value)),
            )
        }
    }
}
