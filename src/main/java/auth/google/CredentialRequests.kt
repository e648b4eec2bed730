/*
 * Obtains a Google ID token through Credential Manager, moving to broader requests whenever no
 * credential is found. requestCredentialWithRetry first asks for a Google ID credential limited to
 * previously authorized accounts. It then retries without that limit, next tries the Sign in with
 * Google option, and finally launches the legacy sign-in activity. Each Credential Manager
 * response goes through handleCredentialResponse, which passes the raw ID token to onSuccess.
 * Failures go through handleCredentialError, which turns them into a Failure for onFailure. A
 * result from the legacy path arrives through the launcher's own callback instead of onSuccess or
 * onFailure.
 */
package auth.google

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialCustomException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import ai.elin.app.android.R
import app.descriptors.AppStrings
import app.text.toUiText
import co.touchlab.kermit.Logger
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import java.security.SecureRandom
import kotlin.coroutines.cancellation.CancellationException

/**
 * Builds a string of len characters by turning each random byte into an index in the alphabet
 * below; a fresh value becomes the nonce of every Google ID option request.
 */
private fun randomNonce(len: Int = 32): String {
    val rnd = SecureRandom.getInstance("SHA1PRNG")
    val bytes = ByteArray(len)
    rnd.nextBytes(bytes)
    val chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVXYZabcdefghijklmnopqrstuvwxyz-_"
    // Bytes are signed, so abs maps them into 0..128 before the modulo picks a character; for
    // example, byte -5 gives index 5 and maps to '5'.
    val nonce = List(len) { i -> chars[Math.abs(bytes[i].toInt()) % chars.length] }
    return nonce.toCharArray().concatToString()
}

private fun handleCredentialError(
    e: Throwable,
    onFailure: (GoogleSignInResult.Failure) -> Unit,
) {
    // User cancellation is only logged, so neither callback fires and the caller gets no result;
    // every other error reports the same generic sign-in error string.
    when (e) {
        is GetCredentialCancellationException -> {
            // User canceled the login action
            Logger.d("User canceled login.")
        }

        is NoCredentialException -> {
            Logger.e("No credentials available. Error: ${e.localizedMessage}")
            onFailure(GoogleSignInResult.Failure(AppStrings.signInError.toUiText()))
        }

        is GetCredentialCustomException -> {
            // Custom exception
            Logger.e("Custom Credential Error: ${e.localizedMessage}")
            onFailure(GoogleSignInResult.Failure(AppStrings.signInError.toUiText()))
        }

        else -> {
            // Unknown error
            Logger.e("Unexpected error: ${e.localizedMessage}")
            onFailure(GoogleSignInResult.Failure(AppStrings.signInError.toUiText()))
        }
    }
}

private fun handleCredentialResponse(
    credentialResponse: GetCredentialResponse,
    onSuccess: (token: String) -> Unit,
    onFailure: (GoogleSignInResult.Failure) -> Unit,
) {
    // Only a CustomCredential of the Google ID token type produces a token; any other credential
    // is logged and neither callback is called.
    when (val credential = credentialResponse.credential) {
        is CustomCredential -> {
            if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                try {
                    val googleIdTokenCredential =
                        GoogleIdTokenCredential.createFrom(credential.data)
                    // The raw ID token string is handed on as is, with no checks made on it here.
                    onSuccess(googleIdTokenCredential.idToken)
                } catch (e: GoogleIdTokenParsingException) {
                    Logger.e("Received an invalid google id token response", e)
                    onFailure(GoogleSignInResult.Failure(AppStrings.invalidGoogleToken.toUiText()))
                }
            } else {
                Logger.e("Unexpected type of credential")
            }
        }

        else -> {
            Logger.e("Unexpected type of credential")
        }
    }
}

private suspend fun requestCredential(
    context: Context,
    legacyGoogleSignInLauncher: ManagedActivityResultLauncher<Unit, GoogleSignInResult>,
    filterByAuthorizedAccounts: Boolean,
    onSuccess: (token: String) -> Unit,
    onFailure: (GoogleSignInResult.Failure) -> Unit,
) {
    try {
        // Server client ID, auto-select and a new nonce are set the same way on each attempt; only
        // the authorized-accounts filter differs between the first call and its retry.
        val signInWithGoogleOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(filterByAuthorizedAccounts)

        val googleIdOption = signInWithGoogleOption
            .setServerClientId(context.getString(R.string.google_server_client_id))
            .setAutoSelectEnabled(true)
            .setNonce(randomNonce())
            .build()

        val request = GetCredentialRequest.Builder().addCredentialOption(googleIdOption).build()

        val credentialManager = CredentialManager.create(context)
        // Suspends until the user completes or dismisses the system credential UI; the catch
        // blocks below handle only GetCredentialException and its subclasses, so any other
        // exception propagates to the caller.
        val result = credentialManager.getCredential(
            context = context,
            request = request
        )

        handleCredentialResponse(
            credentialResponse = result,
            onSuccess = onSuccess,
            onFailure = onFailure,
        )
    } catch (e: NoCredentialException) {
        // No credentials available
        if (filterByAuthorizedAccounts) {
            // Retry without restricting to authorized accounts
            requestCredential(
                context,
                legacyGoogleSignInLauncher = legacyGoogleSignInLauncher,
                filterByAuthorizedAccounts = false,
                onSuccess = onSuccess,
                onFailure = onFailure
            )
        } else {
            // Reached only when the unfiltered retry also found nothing, because that retry passes
            // false; this moves on to the Sign in with Google option, whose own
            // NoCredentialException ends in the legacy launcher.
            requestGoogleIdCredential(
                context,
                legacyGoogleSignInLauncher = legacyGoogleSignInLauncher,
                onSuccess = onSuccess,
                onFailure = onFailure
            )
        }
    } catch (e: GetCredentialException) {
        // Covers every other Credential Manager failure from either attempt, including user
        // cancellation, which handleCredentialError only logs.
        handleCredentialError(e, onFailure)
    }
}

private suspend fun requestGoogleIdCredential(
    context: Context,
    legacyGoogleSignInLauncher: ManagedActivityResultLauncher<Unit, GoogleSignInResult>,
    onSuccess: (token: String) -> Unit,
    onFailure: (GoogleSignInResult.Failure) -> Unit,
) {
    try {
        // Sets only the server client ID, so this request has no authorized-accounts filter,
        // auto-select or nonce.
        val defaultGetGoogleOption = GetSignInWithGoogleOption.Builder(
            serverClientId = context.getString(R.string.google_server_client_id),
        ).build()

        val request = GetCredentialRequest.Builder().addCredentialOption(defaultGetGoogleOption).build()

        val credentialManager = CredentialManager.create(context)
        val result = credentialManager.getCredential(
            context = context,
            request = request
        )

        handleCredentialResponse(
            credentialResponse = result,
            onSuccess = onSuccess,
            onFailure = onFailure,
        )
    } catch (e: NoCredentialException) {
        // Fall back to the legacy Google sign-in flow
        legacyGoogleSignInLauncher.launch(Unit)
    } catch (e: CancellationException) {
        // Rethrown before the catch-all below, so cancelling the calling coroutine stops the flow
        // instead of being reported as a sign-in error.
        throw e
    } catch (e: Exception) {
        // Catches any Exception, not only GetCredentialException, so every other failure here,
        // apart from coroutine cancellation, ends in handleCredentialError.
        handleCredentialError(e, onFailure)
    }
}

/**
 * Entry point: the authorized-accounts filter starts on, so only accounts already used to sign in
 * to this app are offered before broader options are tried.
 */
internal suspend fun requestCredentialWithRetry(
    context: Context,
    legacyGoogleSignInLauncher: ManagedActivityResultLauncher<Unit, GoogleSignInResult>,
    onSuccess: (token: String) -> Unit,
    onFailure: (GoogleSignInResult.Failure) -> Unit,
) {
    requestCredential(
        context,
        legacyGoogleSignInLauncher,
        true,
        onSuccess,
        onFailure
    )
}
