/*
 * Configures Kermit's global Logger with a Debug floor, a fixed tag, and the default writers plus
 * a Crashlytics writer whose throwable filter drops silent API errors and cancellations.
 */
package app.logging2

import result.ApiError
import app.logging.CrashlyticsWrapper
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import java.util.concurrent.CancellationException

object LoggingConfig2 {
    // Silent API errors and coroutine cancellations are not reported
    private fun throwableFilter(error: Throwable): Boolean = when (error) {
        is ApiError.Silent -> false
        is CancellationException -> false
        else -> true
    }

    /**
     * Passes Info and Warn as the writer's two severity floors, with throwableFilter deciding
     * which throwables it forwards.
     */
    fun createCrashlyticsWriter(crashlyticsReporter: CrashlyticsWrapper) =
        CrashlyticsLogWriter(
            crashlyticsReporter = crashlyticsReporter,
            minSeverity =
                Severity.Info,
            minCrashSeverity =
                Severity.Warn,
            throwableFilter = ::throwableFilter,
        )

    fun installLogger(
        crashlyticsReporter: CrashlyticsWrapper,
    ) {
        Logger.apply {
            // Verbose entries are dropped globally before reaching any writer.
            setMinSeverity(Severity.Debug)
            setTag("Nimbus")

            // setLogWriters replaces the current writer list, so calling installLogger again does
            // not stack duplicate writers.
            setLogWriters(
                defaultLogWriters() + createCrashlyticsWriter(crashlyticsReporter = crashlyticsReporter),
            )
        }
    }
}
