package app.logging

object CrashlyticsUtil {

    // No-op: the reporter is accepted but not used.
    fun checkReporter(crashlytics: CrashlyticsWrapper) {
    }
}
