/*
 * Wraps the Play services Google sign-in activity as an activity result contract that yields a
 * GoogleSignInResult. createIntent builds a sign-in client from options that request an ID token
 * for the given server client ID, plus the email. parseResult then turns the returned intent into
 * Success with the ID token, Cancelled, or Failure carrying a generic sign-in error.
 */
package auth.google

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.descriptors.AppStrings
import app.text.toUiText
import co.touchlab.kermit.Logger
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException

internal class GoogleSignInContract(
    token: String,
) : ActivityResultContract<Unit, GoogleSignInResult>() {
    /**
     * Built once per contract instance and reused by every createIntent call; requestIdToken is
     * what lets account.idToken be filled in parseResult.
     */
    val options =
        GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(token)
            .requestEmail()
            .build()

    override fun createIntent(
        context: Context,
        input: Unit,
    ): Intent {
        val signInClient = GoogleSignIn.getClient(context, options)
        // Signs this client out before handing back the intent, clearing any account a previous
        // sign-in left selected.
        signInClient.signOut()
        return signInClient.signInIntent
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): GoogleSignInResult {
        // resultCode is never consulted; success or failure is read only from the task built from
        // the returned intent.
        val task = GoogleSignIn.getSignedInAccountFromIntent(intent)

        if (task.isSuccessful) {
            val account: GoogleSignInAccount? = task.result
            val token: String? = account?.idToken
            return if (token != null) {
                GoogleSignInResult.Success(token)
            } else {
                Logger.e(
                    "Unexpected error: RequestIdToken was not initialized in google sign in options",
                )
                GoogleSignInResult.Failure(
                    errorMessage = AppStrings.signInError.toUiText(),
                )
            }
        } else {
            val exception = task.exception
            val exceptionStatusCode = (exception as? ApiException)?.statusCode

            // Only an ApiException with the cancelled status becomes Cancelled; any other status,
            // or an exception that is not an ApiException and so has a null status code, becomes
            // Failure.
            return if (exceptionStatusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                GoogleSignInResult.Cancelled
            } else {
                Logger.e(
                    "Unexpected error: ${exception?.localizedMessage}",
                )
                GoogleSignInResult.Failure(
                    errorMessage = AppStrings.signInError.toUiText(),
                )
            }
        }
    }

    private companion object
}
