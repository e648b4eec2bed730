/*
 * Two logging entry points: a Throwable through logError and plain text through logMessage.
 */
package platform

interface ErrorLogger {
    fun logError(error: Throwable)

    fun logMessage(message: String)
}
