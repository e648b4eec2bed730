package localization

import ai.elin.app.android.R
import ai.elin.app.util.domain.AcceptedLanguage
import androidx.annotation.StringRes

/**
 * The string resource with the language's own name for itself.
 */
@StringRes
fun languageNameResource(language: AcceptedLanguage): Int = when (language) {
    AcceptedLanguage.ENGLISH -> R.string.language_english
    AcceptedLanguage.CZECH -> R.string.language_czech
}
