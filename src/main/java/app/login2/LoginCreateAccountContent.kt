/*
 * Renders the create-account step of a login dialog as a stateless composable: the caller owns the
 * email, password and confirmation text and the error messages, and gets every edit and action
 * back through callbacks. LoginCreateAccountContent builds a scrolling column with the top bar and
 * an AnimatedContent keyed on isLoading. That AnimatedContent always draws the private Content
 * form and adds a progress indicator when loading. Inside Content, the keyboard's Next action
 * moves focus from email to password to confirmation. Done on the confirmation field clears focus
 * and calls onCreateAccount, the same callback as the create button. Most visible elements are
 * tagged with a tracked element id.
 */
package app.login2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import app.analytics2.TrackedElement.DialogElement.DialogTitleElement
import app.analytics2.TrackedElement.LoginDialogElement.LoginDialogCreateAccountElement
import app.analytics2.TrackedElement.LoginDialogElement.LoginDialogEmailElement
import app.analytics2.TrackedElement.LoginDialogElement.LoginDialogLoadingCreateElement
import app.analytics2.TrackedElement.LoginDialogElement.LoginDialogLoginErrorElement
import app.analytics2.TrackedElement.LoginDialogElement.LoginDialogSwitchElement
import tracking.trackElement as tracked
import app.descriptors.StringResources
import app.text.asString
import androidx.compose.ui.res.stringResource
import app.text.UiText
import app.theme.AppSpacing
import app.theme.AppTheme
import app.ui.button.SignInButton
import spacer.VerticalSpacer
import app.ui.login.LoginDialogTopBar
import app.ui.login.LoginLoadingIndicator
import app.ui.login.LoginPasswordField
import app.ui.login.blockInput
import compose.textfield.ElinTextField

/**
 * Passes every value and callback straight through to Content. The only state it reads itself is
 * isLoading, which picks between the plain form and the faded, input-blocked form with an
 * indicator. Error parameters default to null, which shows no message.
 */
@Composable
fun LoginCreateAccountContent(
    onDismiss: () -> Unit,
    email: String,
    password: String,
    passwordConfirm: String,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onPasswordConfirmChange: (String) -> Unit,
    onCreateAccount: () -> Unit,
    onSwitchToLogin: () -> Unit,
    modifier: Modifier = Modifier,
    emailError: UiText? = null,
    passwordError: UiText? = null,
    passwordConfirmError: UiText? = null,
    generalError: UiText? = null,
    isLoading: Boolean = false,
) {
    // Scroll is applied before padding, so the padding lies inside the scrolled area and moves
    // with the content. The column height is then asked for as its children's minimum intrinsic
    // height.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(AppTheme.dimensions.dialogContentPadding)
            .height(IntrinsicSize.Min),
    ) {
        // The top bar sits outside AnimatedContent and gets neither the alpha nor blockInput, so
        // it keeps showing and taking input while loading.
        LoginDialogTopBar(
            onDismiss = onDismiss,
            modifier = Modifier.fillMaxWidth(),
        )

        // The lambda parameter shadows the outer isLoading, so each state being shown or animated
        // out uses its own value. For example, on a switch from false to true the outgoing copy
        // still renders at alpha 1.0 while the incoming copy renders at 0.0 with the indicator.
        AnimatedContent(
            targetState = isLoading
        ) { isLoading ->
            // The form stays laid out (but invisible, and taking no input) while loading, so the
            // dialog keeps its size
            Content(
                email = email,
                password = password,
                passwordConfirm = passwordConfirm,
                onEmailChange = onEmailChange,
                onPasswordChange = onPasswordChange,
                onPasswordConfirmChange = onPasswordConfirmChange,
                onCreateAccount = onCreateAccount,
                onSwitchToLogin = onSwitchToLogin,
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(if (isLoading) 0.0f else 1.0f)
                    .blockInput(isLoading),
                emailError = emailError,
                passwordError = passwordError,
                passwordConfirmError = passwordConfirmError,
                generalError = generalError,
            )
            // Only the loading state adds the indicator. Because the form above is still composed,
            // the indicator comes after it rather than taking its place.
            if (isLoading) {
                // display a progress indicator
                LoginLoadingIndicator(
                    text = stringResource(StringResources.creatingAccount),
                    modifier = Modifier
                        .fillMaxWidth()
                        .tracked(LoginDialogLoadingCreateElement),
                )
            }
        }
    }
}

/**
 * Draws the form and reports edits and actions through the callbacks. No validation happens here:
 * each field shows whatever error it is given, and the general error is shown below the fields.
 */
@Composable
private fun Content(
    email: String,
    password: String,
    passwordConfirm: String,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onPasswordConfirmChange: (String) -> Unit,
    onCreateAccount: () -> Unit,
    onSwitchToLogin: () -> Unit,
    modifier: Modifier = Modifier,
    emailError: UiText? = null,
    passwordError: UiText? = null,
    passwordConfirmError: UiText? = null,
    generalError: UiText? = null,
) {
    // Read during composition and captured by the keyboard actions below, which move focus between
    // the fields or clear it.
    val focusManager = LocalFocusManager.current

    // The outer column puts contentSpacing between the title, the field group, the error text, the
    // spacer and the button group. The spacer's sectionSpacing therefore adds to those gaps rather
    // than replacing them.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppSpacing.contentSpacing),
    ) {
        // Title
        Text(
            text = stringResource(StringResources.createAccountTitle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppSpacing.sectionSpacing)
                .tracked(DialogTitleElement),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title,
        )

        // The subtitle and the three fields use fieldSpacing instead of the outer contentSpacing.
        // Email and password use ImeAction.Next to step focus forward. The confirmation field sets
        // only onDone, so pressing it submits the form.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.fieldSpacing),
        ) {
            // Plain body text with no tracking tag, unlike the title.
            Text(
                text = stringResource(StringResources.createAccountSubtitle),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.body,
            )

            // Email Field
            ElinTextField(
                value = email,
                onValueChange = onEmailChange,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next,
                ),
                modifier = Modifier
                    .tracked(LoginDialogEmailElement),
                placeholder = stringResource(StringResources.email),
                keyboardActions = KeyboardActions(onNext = {
                    focusManager.moveFocus(FocusDirection.Next)
                }),
                error = emailError,
            )

            // Password Field
            LoginPasswordField(
                label = stringResource(StringResources.password),
                value = password,
                onValueChange = onPasswordChange,
                modifier = Modifier
                    .fillMaxWidth(),
                errorText = passwordError,
                imeAction = ImeAction.Next,
                keyboardActions = KeyboardActions(onNext = {
                    focusManager.moveFocus(FocusDirection.Next)
                }),
            )

            // Password confirmation field
            LoginPasswordField(
                label = stringResource(StringResources.passwordConfirm),
                value = passwordConfirm,
                onValueChange = onPasswordConfirmChange,
                modifier = Modifier
                    .fillMaxWidth(),
                errorText = passwordConfirmError,
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                    onCreateAccount()
                }),
            )
        }

        // Depends only on generalError: field errors never show this message.
        val isError = generalError != null
        // The general error fades in and out rather than appearing abruptly.
        AnimatedVisibility(
            visible = isError,
        ) {
            // While the exit animation runs, the content is still composed after generalError has
            // become null. The fallback to empty text covers that case, so the message is blank
            // while it fades out.
            Text(
                text = generalError?.asString() ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppSpacing.itemSpacing)
                    .tracked(LoginDialogLoginErrorElement),
                color = AppTheme.colors.error,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.small,
            )
        }

        // Space above buttons
        VerticalSpacer(AppSpacing.sectionSpacing)

        // Both buttons are plain callbacks. The create button fires onCreateAccount without
        // clearing focus, which differs from the confirmation field's Done action.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing),
        ) {
            // Create Account Button
            SignInButton(
                text = stringResource(StringResources.createAccount),
                onClick = onCreateAccount,
                modifier = Modifier
                    .fillMaxWidth()
                    .tracked(LoginDialogCreateAccountElement),
            )

            // Switch to Login Button
            TextButton(
                onClick = onSwitchToLogin,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .tracked(LoginDialogSwitchElement),
            ) {
                // The label uses the default TextButton styling, with no theme colour or
                // typography set here.
                Text(
                    text = stringResource(StringResources.loginSwitchLabel),
                )
            }
        }
    }
}
