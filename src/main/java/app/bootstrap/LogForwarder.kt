/*
 * Forwards throwables at error severity and messages at debug severity to the LogContext logger.
 */
package app.bootstrap

import logcontext.LogContext
import logging.loggerFor
import platform.ErrorLogger

class LogForwarder : ErrorLogger {
    override fun logError(error: Throwable) {
        loggerFor(LogContext).e(error)
    }

    override fun logMessage(message: String) {
        loggerFor(LogContext).d(message)
    }
}
