package ai.elin.app.feature.domain

/**
 * The app's colour mode; value is what the settings store keeps.
 */
enum class Appearance(val value: String) {
    SYSTEM("system"),
    LIGHT("light"),
    DARK("dark"),
    ;

    companion object {
        fun defaultValue(): Appearance = SYSTEM

        /**
         * Null when no entry has this value.
         */
        fun fromValue(value: String): Appearance? = entries.firstOrNull { it.value == value }
    }
}
