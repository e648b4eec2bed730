package logging

import co.touchlab.kermit.Logger
import logcontext.LogContext

/**
 * Writes through Kermit's global logger (set up by LoggingConfig2) under the context's tag.
 */
class ContextLogger(private val tag: String) {
    fun e(error: Throwable) = Logger.e(error.message ?: error.toString(), error, tag)

    fun d(message: String) = Logger.d(message, tag = tag)
}

fun loggerFor(context: LogContext) = ContextLogger(LogContext.TAG)
