package logcontext

/**
 * The tag under which the app's own log lines are written.
 */
object LogContext {
    const val TAG = "Elin"
}
