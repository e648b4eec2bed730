/*
 * An IllegalStateException subtype that carries only a message.
 */
package app.logging2

class LoggingStateException(message: String) : IllegalStateException(message)
