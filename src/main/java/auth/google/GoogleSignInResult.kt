package auth.google

import app.text.UiText

/** How a Google sign-in ended: with the account's id token, with an error to show, or cancelled. */
sealed interface GoogleSignInResult {
    data class Success(val value: String) : GoogleSignInResult
    data class Failure(val errorMessage: UiText) : GoogleSignInResult
    data object Cancelled : GoogleSignInResult
}
