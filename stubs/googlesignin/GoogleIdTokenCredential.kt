// Stand-in for the Google ID token credential of the googleid library
// (com.google.android.libraries.identity.googleid:googleid): a custom credential whose data holds
// the id token.
package com.google.android.libraries.identity.googleid

import android.os.Bundle
import androidx.credentials.CustomCredential

class GoogleIdTokenCredential private constructor(
    val idToken: String,
) : CustomCredential(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, Bundle().apply { putString(KEY_ID_TOKEN, idToken) }) {
    companion object {
        const val TYPE_GOOGLE_ID_TOKEN_CREDENTIAL =
            "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        private const val KEY_ID_TOKEN = "com.google.android.libraries.identity.googleid.ID_TOKEN"

        internal fun of(idToken: String): GoogleIdTokenCredential = GoogleIdTokenCredential(idToken)

        /** Reads the credential from its data; throws when the data holds no JWT-shaped id token. */
        @JvmStatic
        fun createFrom(data: Bundle): GoogleIdTokenCredential {
            val idToken = data.getString(KEY_ID_TOKEN)
            if (idToken == null || idToken.split('.').size != 3) {
                throw GoogleIdTokenParsingException(IllegalArgumentException("no id token in the credential data"))
            }
            return GoogleIdTokenCredential(idToken)
        }
    }
}

class GoogleIdTokenParsingException(cause: Throwable?) : Exception(cause)
