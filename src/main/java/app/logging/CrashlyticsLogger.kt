/*
 * Report hands the given CrashlyticsWrapper to CrashlyticsUtil.checkReporter and returns.
 */
package app.logging

object CrashlyticsLogger {

    fun report(
        crashlyticsReporter: CrashlyticsWrapper
    ) {
        CrashlyticsUtil.checkReporter(crashlyticsReporter)
    }
}
