package app.logging2

import app.logging.CrashlyticsWrapper
import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Severity
import co.touchlab.kermit.platformLogWriter

/**
 * Sends log lines from minSeverity up to Crashlytics' log, and throwables from minCrashSeverity up
 * that pass throwableFilter as non-fatal reports.
 */
class CrashlyticsLogWriter(
    private val crashlyticsReporter: CrashlyticsWrapper,
    private val minSeverity: Severity,
    private val minCrashSeverity: Severity,
    private val throwableFilter: (Throwable) -> Boolean,
) : LogWriter() {
    override fun isLoggable(tag: String, severity: Severity): Boolean = severity >= minSeverity

    override fun log(severity: Severity, message: String, tag: String, throwable: Throwable?) {
        crashlyticsReporter.log("$severity $tag: $message")
        if (throwable != null && severity >= minCrashSeverity && throwableFilter(throwable)) {
            crashlyticsReporter.recordException(throwable)
        }
    }
}

/** The platform's own log (logcat on Android). */
fun defaultLogWriters(): List<LogWriter> = listOf(platformLogWriter())
