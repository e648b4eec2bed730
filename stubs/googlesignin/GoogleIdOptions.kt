// Stand-in for the Google ID options of the googleid library
// (com.google.android.libraries.identity.googleid:googleid): the credential options that the app
// adds to a Credential Manager request. Both ask for a Google ID token credential.
package com.google.android.libraries.identity.googleid

import android.os.Bundle
import androidx.credentials.GetCustomCredentialOption

/**
 * The request and candidate bundles stay empty in this stub, so the server client id, filter and
 * nonce never reach a provider, unlike the library's options, which carry them in their data.
 */
class GetGoogleIdOption private constructor(
    val serverClientId: String,
    val filterByAuthorizedAccounts: Boolean,
    val nonce: String?,
    autoSelectEnabled: Boolean,
) : GetCustomCredentialOption(
    GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL,
    Bundle(),
    Bundle(),
    false,
    autoSelectEnabled,
) {
    class Builder {
        private var serverClientId = ""
        private var filterByAuthorizedAccounts = true
        private var autoSelectEnabled = false
        private var nonce: String? = null

        fun setServerClientId(serverClientId: String): Builder = apply { this.serverClientId = serverClientId }

        fun setFilterByAuthorizedAccounts(filterByAuthorizedAccounts: Boolean): Builder =
            apply { this.filterByAuthorizedAccounts = filterByAuthorizedAccounts }

        fun setAutoSelectEnabled(autoSelectEnabled: Boolean): Builder = apply { this.autoSelectEnabled = autoSelectEnabled }

        fun setNonce(nonce: String?): Builder = apply { this.nonce = nonce }

        fun build(): GetGoogleIdOption =
            GetGoogleIdOption(serverClientId, filterByAuthorizedAccounts, nonce, autoSelectEnabled)
    }
}

class GetSignInWithGoogleOption private constructor(
    val serverClientId: String,
) : GetCustomCredentialOption(
    GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL,
    Bundle(),
    Bundle(),
    false,
    false,
) {
    class Builder(private val serverClientId: String) {
        fun build(): GetSignInWithGoogleOption = GetSignInWithGoogleOption(serverClientId)
    }
}
