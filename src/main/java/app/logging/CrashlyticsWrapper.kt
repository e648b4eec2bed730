package app.logging

import E3.c_2

/**
 * Each call is forwarded unchanged to the wrapped instance, with no filtering or formatting added.
 */
class CrashlyticsWrapper(
    private val crashlytics : c_2
) {
    fun log(message: String) {
        crashlytics.b(message)
    }

    fun recordException(throwable: Throwable) {
        crashlytics.a(throwable)
    }
}
