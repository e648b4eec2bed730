// Stand-in for Google Sign-In of Play services (com.google.android.gms:play-services-auth, not on
// the class path): the legacy sign-in flow that the app falls back to. Its sign-in intent carries
// the id token of the account that GoogleAccountStandIn holds (none until a test or the start
// command sets one); whoever answers the intent sends it back as the result data, and
// getSignedInAccountFromIntent reads the account from it. No result data means the user cancelled.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.identity.googleid.GoogleAccountStandIn

object GoogleSignIn {
    internal const val ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
    internal const val EXTRA_ID_TOKEN = "com.google.android.gms.auth.EXTRA_ID_TOKEN"

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions): GoogleSignInClient = GoogleSignInClient(options)

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val failure = when {
            data == null -> GoogleSignInStatusCodes.SIGN_IN_CANCELLED
            data.getStringExtra(EXTRA_ID_TOKEN) == null -> GoogleSignInStatusCodes.SIGN_IN_FAILED
            else -> null
        }
        return if (failure == null) {
            Tasks.forResult(GoogleSignInAccount(data!!.getStringExtra(EXTRA_ID_TOKEN)))
        } else {
            Tasks.forException(ApiException(Status(failure)))
        }
    }
}

class GoogleSignInClient internal constructor(private val options: GoogleSignInOptions) {
    /** Asks the user to pick the device's Google account; see the file's header. */
    val signInIntent: Intent
        get() = Intent(GoogleSignIn.ACTION_SIGN_IN).apply {
            GoogleAccountStandIn.idToken?.takeIf { options.requestsIdToken }?.let { putExtra(GoogleSignIn.EXTRA_ID_TOKEN, it) }
        }

    fun signOut(): Task<Void?> = Tasks.forResult(null)
}

class GoogleSignInAccount internal constructor(
    val idToken: String?,
)

class GoogleSignInOptions private constructor(
    internal val requestsIdToken: Boolean,
) {
    class Builder(@Suppress("UNUSED_PARAMETER") options: GoogleSignInOptions) {
        private var serverClientId: String? = null

        fun requestIdToken(serverClientId: String): Builder = apply { this.serverClientId = serverClientId }

        fun requestEmail(): Builder = this

        fun build(): GoogleSignInOptions = GoogleSignInOptions(requestsIdToken = serverClientId != null)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(requestsIdToken = false)
    }
}

object GoogleSignInStatusCodes {
    const val SIGN_IN_FAILED = 12500
    const val SIGN_IN_CANCELLED = 12501
}
