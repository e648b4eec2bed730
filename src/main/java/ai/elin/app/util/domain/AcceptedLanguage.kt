package ai.elin.app.util.domain

/**
 * The languages the app can be shown in; value is the ISO 639-1 code.
 */
enum class AcceptedLanguage(val value: String) {
    ENGLISH("en"),
    CZECH("cs"),
    ;

    companion object {
        fun defaultLanguage(): AcceptedLanguage = ENGLISH

        /**
         * A code that no entry has gives the default language.
         */
        fun fromCode(code: String): AcceptedLanguage =
            entries.firstOrNull { it.value.equals(code, ignoreCase = true) } ?: defaultLanguage()
    }
}
