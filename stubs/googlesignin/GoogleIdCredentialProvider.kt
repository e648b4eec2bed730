// Stand-in for the Play services provider behind Credential Manager
// (androidx.credentials:credentials-play-services-auth, not on the class path). Credential Manager
// finds it through the manifest: a <service> (GoogleIdCredentialProviderHolder) whose meta-data
// androidx.credentials.CREDENTIAL_PROVIDER_KEY names GoogleIdCredentialProvider. It answers every
// Google ID option with the account that GoogleAccountStandIn holds, and with NoCredentialException
// when there is none. On API 34 and later Credential Manager asks the platform first and uses this
// provider only when the platform's credential service is missing.
package com.google.android.libraries.identity.googleid

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.CancellationSignal
import android.os.IBinder
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import java.util.concurrent.Executor

class GoogleIdCredentialProvider(
    @Suppress("unused") private val context: Context,
) : CredentialProvider {
    override fun isAvailableOnDevice(): Boolean = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val asksForGoogleId = request.credentialOptions.any {
            it.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
        }
        val idToken = GoogleAccountStandIn.idToken
        executor.execute {
            if (asksForGoogleId && idToken != null) {
                callback.onResult(GetCredentialResponse(GoogleIdTokenCredential.of(idToken)))
            } else {
                callback.onError(NoCredentialException("No Google account on this device"))
            }
        }
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) {
        executor.execute { callback.onError(CreateCredentialUnsupportedException("Not supported by the stand-in")) }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) {
        executor.execute { callback.onResult(null) }
    }
}

/** The manifest entry that carries the provider's meta-data; it is never bound. */
class GoogleIdCredentialProviderHolder : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
