/*
 * Wraps a FirebaseCrashlytics instance and passes log messages and recorded throwables straight
 * through to it, unchanged.
 */
package app.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsWrapper(
    private val crashlytics : FirebaseCrashlytics
) {
    fun log(message: String) {
        crashlytics.log(message)
    }

    fun recordException(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }
}
