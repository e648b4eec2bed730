/*
 * Remembers a launcher for the legacy Google sign-in contract across recompositions and delivers
 * each result to onResult.
 */
package auth.google

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ai.elin.app.android.R

@Composable
fun rememberLegacyGoogleSignInLauncher(
    onResult: (GoogleSignInResult) -> Unit,
): ManagedActivityResultLauncher<Unit, GoogleSignInResult> {
    // This is the same server client ID resource that the Credential Manager requests use.
    val clientId = stringResource(R.string.google_server_client_id)
    return rememberLauncherForActivityResult(contract = GoogleSignInContract(clientId), onResult = onResult)
}
