// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): only the members that
// the app calls. Nothing leaves the machine; every call is kept in memory for tests to read.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    /** One logged event: its name and the bundle's pairs. */
    data class LoggedEvent(val name: String, val params: Map<String, Any?>)

    private val logged = mutableListOf<LoggedEvent>()

    /** The last id given to [setUserId]. */
    @Volatile
    var userId: String? = null
        private set

    /** The events logged so far, oldest first. */
    val events: List<LoggedEvent>
        get() = synchronized(logged) { logged.toList() }

    fun setUserId(id: String?) {
        userId = id
    }

    fun logEvent(name: String, params: Bundle?) {
        @Suppress("DEPRECATION")
        val pairs = params?.keySet()?.associateWith { params.get(it) }.orEmpty()
        synchronized(logged) { logged += LoggedEvent(name, pairs) }
    }

    /** Forgets what was recorded (for tests). */
    fun clear() {
        synchronized(logged) { logged.clear() }
        userId = null
    }

    companion object {
        private val shared = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = shared
    }
}
