/*
 * Draws a modal bottom sheet whose body switches on state.loginSheetState between four pages. The
 * composable holds no state of its own: every field value, error and loading flag is read from
 * state. Every user input goes back to the caller as a LoginAction through onIntent. The page
 * shown therefore changes only when state's loginSheetState changes.
 */
package app.ui.login

import ai.elin.app.feature.data.model.ui.LegacyLoginSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import app.login.LoginAction
import app.login.LoginViewState
import app.login2.LoginCreateAccountContent
import app.login2.LoginDialogContent
import app.login2.LoginPasswordResetConfirmContent
import app.theme.AppTheme
import login.LoginPasswordResetContent

/**
 * The sheet behind the login screen's "legacy" button: sign in, create account, password reset and
 * its confirmation, as the state's loginSheetState says. Closing it resets the form.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LegacyLoginDialog(
    state: LoginViewState,
    onIntent: (LoginAction) -> Unit,
    sheetState: SheetState,
) {
    // One dismiss lambda is shared by the sheet and every page's close control. Swiping the sheet
    // away, tapping outside it and pressing close all send ResetForm.
    val onDismiss = { onIntent(LoginAction.ResetForm) }
    // Shared by the login, create-account and reset pages, so they all edit the same email in
    // state. Text typed on one page is still there after switching pages.
    val onEmailChange = { email: String -> onIntent(LoginAction.EmailChanged(email)) }
    // Shared by the login and create-account pages, so the password carries over between them.
    val onPasswordChange = { password: String -> onIntent(LoginAction.PasswordChanged(password)) }
    // dragHandle = null removes the handle. Reading AppTheme.colors here requires this composable
    // to sit inside AppTheme.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = AppTheme.colors.surface,
        dragHandle = null,
    ) {
        // The branches list every enum value plus null, so adding a LegacyLoginSheetState value
        // makes this when stop compiling until that value is handled.
        when (state.loginSheetState) {
            // onCreateAccount sends ToggleSheet, the same action the create-account page sends to
            // switch back. One action moves between the two pages in both directions.
            LegacyLoginSheetState.LOGIN -> LoginDialogContent(
                onDismiss = onDismiss,
                email = state.email,
                password = state.password,
                onEmailChange = onEmailChange,
                onPasswordChange = onPasswordChange,
                onSignIn = { onIntent(LoginAction.SignIn) },
                onForgottenPassword = { onIntent(LoginAction.ForgotPassword) },
                onCreateAccount = { onIntent(LoginAction.ToggleSheet) },
                leadingIcon = state.emailError,
                trailingIcon = state.passwordError,
                isLoading = state.isLegacySignInButtonLoading,
            )

            // Beside the field errors this page shows createAccountError as a general message and
            // has its own loading flag, separate from the sign-in button's.
            LegacyLoginSheetState.CREATE_ACCOUNT -> LoginCreateAccountContent(
                onDismiss = onDismiss,
                email = state.email,
                password = state.password,
                passwordConfirm = state.passwordConfirm,
                onEmailChange = onEmailChange,
                onPasswordChange = onPasswordChange,
                onPasswordConfirmChange = { onIntent(LoginAction.ErrorMessage(it)) },
                onCreateAccount = { onIntent(LoginAction.CreateAccount) },
                onSwitchToLogin = { onIntent(LoginAction.ToggleSheet) },
                emailError = state.emailError,
                passwordError = state.passwordError,
                passwordConfirmError = state.passwordConfirmError,
                generalError = state.createAccountError,
                isLoading = state.isCreateAccountLoading,
            )

            // Only the email can be edited here, and emailError is passed as fieldStatus. Back
            // sends ShowLogin.
            LegacyLoginSheetState.PASSWORD_RESET -> LoginPasswordResetContent(
                email = state.email,
                onEmailChange = onEmailChange,
                onPasswordReset = { onIntent(LoginAction.SendPasswordReset) },
                onBack = { onIntent(LoginAction.ShowLogin) },
                onDismiss = onDismiss,
                fieldStatus = state.emailError,
                loading = state.isResetPasswordProgress,
            )

            // Back sends ForgotPassword, which leads to the reset form again, while onBackToLogin
            // sends ShowLogin.
            LegacyLoginSheetState.PASSWORD_RESET_CONFIRM -> LoginPasswordResetConfirmContent(
                onBack = { onIntent(LoginAction.ForgotPassword) },
                onBackToLogin = { onIntent(LoginAction.ShowLogin) },
                onDismiss = onDismiss,
            )

            // With no page set, the sheet itself is still drawn, but its body is empty.
            null -> Unit
        }
    }
}
