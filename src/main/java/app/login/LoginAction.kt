/*
 * Defines the messages between the login screen and LoginViewModel: actions go in through the
 * UiEvent type, and effects come out for one-time navigation or sign-in flows.
 */
package app.login

import ai.elin.app.feature.navigation.home.HomeArgs
import ai.elin.app.feature.ui.onboarding.question.QuestionArgs
import app.text.UiText
import app.ui.UiEvent

/** What the login screen and its sheet ask [LoginViewModel] to do. */
sealed interface LoginAction : UiEvent {
    /**
     * Carries the token string obtained from Google sign-in.
     */
    data class GoogleToken(val token: String) : LoginAction
    data class GoogleLoginError(val error: UiText) : LoginAction
    /**
     * Unlike GoogleLoginError, this holds a plain String rather than UiText.
     */
    data class ErrorMessage(val message: String) : LoginAction
    data class EmailChanged(val email: String) : LoginAction
    data class PasswordChanged(val password: String) : LoginAction
    data object ScreenShown : LoginAction
    data object SignIn : LoginAction
    data object OpenSignUp : LoginAction
    data object CreateAccount : LoginAction
    data object ShowLoginClick : LoginAction
    data object ShowLogin : LoginAction
    data object ToggleSheet : LoginAction
    data object ForgotPassword : LoginAction
    data object SendPasswordReset : LoginAction
    data object SignUpClick : LoginAction
    data object ResetForm : LoginAction
    data object AppleLoginClick : LoginAction
    data object GoogleLoginClick : LoginAction
    data object ContactSupport : LoginAction
}

/** What [LoginViewModel] asks the login screen to do once. */
sealed interface LoginEffect {
    data object OpenSignUp : LoginEffect
    data object AppleLogin : LoginEffect
    data object GoogleLogin : LoginEffect
    data object ContactSupport : LoginEffect
    /**
     * The three navigation effects differ by target: this one has no arguments,
     * NotFinishedNavigation carries onboarding QuestionArgs, and FinishedNavigation carries
     * HomeArgs.
     */
    data object NameNotSetNavigation : LoginEffect
    data class NotFinishedNavigation(val args: QuestionArgs) : LoginEffect
    data class FinishedNavigation(val args: HomeArgs) : LoginEffect
}
