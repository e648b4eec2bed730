package app.bootstrap2

/**
 * Sets the app's language at start (SystemLocaleInitializer: the device's language when none is set).
 */
fun interface AppLocaleInitializer {
    operator fun invoke()
}
