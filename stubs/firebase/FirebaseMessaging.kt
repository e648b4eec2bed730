// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): the token that
// the app asks for. No server is reached: the token is a random id made once per install and kept
// in the app's shared preferences (in memory only when no application is running).
package com.google.firebase.messaging

import android.app.Application
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    private var processToken: String? = null

    /** This install's registration token, already complete. */
    val token: Task<String>
        get() = Tasks.forResult(installToken())

    @Synchronized
    private fun installToken(): String {
        val app = currentApplication()
            ?: return processToken ?: UUID.randomUUID().toString().also { processToken = it }
        val prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(KEY_TOKEN, null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_TOKEN, it).commit() }
    }

    // FirebaseMessaging.getInstance() takes no context, so the running application is looked up.
    private fun currentApplication(): Application? =
        runCatching {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?
        }.getOrNull()

    companion object {
        private const val PREFS = "firebase_messaging_stand_in"
        private const val KEY_TOKEN = "token"
        private val shared = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = shared
    }
}
