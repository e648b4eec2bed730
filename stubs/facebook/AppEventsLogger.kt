// Stand-in for Facebook App Events (com.facebook.android:facebook-core): only the members that the
// app calls. Nothing leaves the machine; events, flushes and user data are kept in memory.
package com.facebook.appevents

import android.content.Context

class AppEventsLogger private constructor() {
    fun logEvent(eventName: String) {
        synchronized(lock) { logged += eventName }
    }

    fun flush() {
        synchronized(lock) { flushes++ }
    }

    companion object {
        private val lock = Any()
        private val logged = mutableListOf<String>()
        private var flushes = 0
        private var userData: Map<String, String?> = emptyMap()

        /** Every event name logged by any logger, oldest first. */
        val events: List<String>
            get() = synchronized(lock) { logged.toList() }

        /** How many times [flush] was called. */
        val flushCount: Int
            get() = synchronized(lock) { flushes }

        /** The fields given to the last [setUserData] call, by name. */
        val currentUserData: Map<String, String?>
            get() = synchronized(lock) { userData }

        @JvmStatic
        fun newLogger(context: Context): AppEventsLogger = AppEventsLogger()

        @JvmStatic
        fun setUserData(
            email: String?,
            firstName: String?,
            lastName: String?,
            phone: String?,
            dateOfBirth: String?,
            gender: String?,
            city: String?,
            state: String?,
            zip: String?,
            country: String?,
        ) {
            val fields = mapOf(
                "email" to email, "firstName" to firstName, "lastName" to lastName, "phone" to phone,
                "dateOfBirth" to dateOfBirth, "gender" to gender, "city" to city, "state" to state,
                "zip" to zip, "country" to country,
            )
            synchronized(lock) { userData = fields }
        }

        /** Forgets what was recorded (for tests). */
        fun clear() {
            synchronized(lock) {
                logged.clear()
                flushes = 0
                userData = emptyMap()
            }
        }
    }
}
