// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): only the members
// that the app calls. Nothing is sent anywhere; logs and exceptions are kept in memory.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    private val logLines = mutableListOf<String>()
    private val recorded = mutableListOf<Throwable>()

    /** The messages given to [log], oldest first. */
    val logs: List<String>
        get() = synchronized(this) { logLines.toList() }

    /** The throwables given to [recordException], oldest first. */
    val exceptions: List<Throwable>
        get() = synchronized(this) { recorded.toList() }

    fun log(message: String) {
        synchronized(this) { logLines += message }
    }

    fun recordException(throwable: Throwable) {
        synchronized(this) { recorded += throwable }
    }

    /** Forgets what was recorded (for tests). */
    fun clear() {
        synchronized(this) {
            logLines.clear()
            recorded.clear()
        }
    }

    companion object {
        private val shared = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = shared
    }
}
