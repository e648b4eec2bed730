/*
 * Renders a login form whose email and password values come from the caller and whose edits,
 * sign-in, dismissal, forgotten-password and create-account actions are handed back through
 * callbacks. The only state held here is whether the password is shown as plain text.
 * AnimatedContent keyed on isLoading switches between the usable form and a transparent,
 * input-blocked copy of it with a loading indicator, so the form keeps its space while signing in.
 * Both the keyboard Done action and the sign-in button clear focus before calling onSignIn.
 */
package app.login2

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import app.analytics2.TrackedElement
import app.descriptors.PainterResources
import app.descriptors.StringResources
import app.theme.AppTheme
import app.theme.AppSpacing as Spacing
import app.ui.button.SignInButton
import app.text.UiText
import buttons.CircleButton
import app.ui.login.LoginLoadingIndicator
import app.ui.login.blockInput
import spacer.VerticalSpacer
import compose.textfield.ElinTextField
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun LoginDialogContent(
    onDismiss: () -> Unit,
    email: String,
    password: String,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onSignIn: () -> Unit,
    onForgottenPassword: () -> Unit,
    onCreateAccount: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: UiText? = null,
    trailingIcon: UiText? = null,
    isLoading: Boolean = false
) {

    // Starts false, so the password is masked on first composition, and is lost if this composable
    // leaves composition; only the trailing icon button flips it.
    var passwordVisible by remember { mutableStateOf(false) }
    // Used by both sign-in paths to drop focus from the text fields before onSignIn runs, which
    // also lets the soft keyboard close.
    val focusManager = LocalFocusManager.current

    // Because verticalScroll comes before padding, the dialog padding scrolls with the content.
    // The height is set from the children's minimum intrinsic height.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(AppTheme.dimensions.dialogPadding)
            .height(IntrinsicSize.Min)
    ) {

        // Placed outside AnimatedContent, so it is neither hidden nor blocked while loading, and
        // onDismiss can still be called during sign-in.
        CircleButton(
            icon = PainterResources.ic_close,
            onClick = onDismiss,
            modifier = Modifier.align(Alignment.End).testTag(TrackedElement.DialogElement.DialogCloseElement.name),
            contentColor = AppTheme.colors.onSurfaceVariant
        )

        // The lambda runs for each target state, and during a transition both the outgoing and
        // incoming content are composed. The loading parameter, not isLoading, must drive alpha
        // and blocking, so each copy matches the state it stands for.
        AnimatedContent(targetState = isLoading) { loading ->
            // The form stays in place but turns invisible, and takes no input, while the loading
            // indicator is shown
            Column(modifier = Modifier.fillMaxSize().alpha(if (loading) 0.0f else 1.0f).blockInput(loading)) {

                Text(
                    text = stringResource(StringResources.login_title),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing.large)
                        .testTag(TrackedElement.DialogElement.DialogTitleElement.name),
                    color = AppTheme.colors.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.headlineSemiBold
                )
                VerticalSpacer(Spacing.large)

                Text(
                    text = stringResource(StringResources.email_label),
                    color = AppTheme.colors.onSurfaceVariant,
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.smallSemiBold
                )
                VerticalSpacer(Spacing.small)

                // ImeAction.Next moves focus on to the password field. Capitalization and
                // autocorrect are off so the typed address reaches onEmailChange unchanged. The
                // leadingIcon parameter is passed through as this field's error.
                ElinTextField(
                    value = email,
                    onValueChange = onEmailChange,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.None,
                        autoCorrectEnabled = false,
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    ),
                    modifier = Modifier.testTag(TrackedElement.LoginDialogElement.LoginDialogEmailElement.name),
                    placeholder = stringResource(StringResources.email_placeholder),
                    error = leadingIcon
                )
                VerticalSpacer(Spacing.medium)

                Text(
                    text = stringResource(StringResources.password_label),
                    color = AppTheme.colors.onSurfaceVariant,
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.smallSemiBold
                )
                VerticalSpacer(Spacing.small)

                // ImeAction.Done triggers the same clear-focus-then-onSignIn steps as the sign-in
                // button. The trailingIcon parameter is passed through as this field's error. The
                // shown text switches between masked and plain through passwordVisible.
                ElinTextField(
                    value = password,
                    onValueChange = onPasswordChange,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.None,
                        autoCorrectEnabled = false,
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done
                    ),
                    modifier = Modifier.testTag(TrackedElement.LoginDialogElement.LoginDialogPasswordElement.name),
                    placeholder = stringResource(StringResources.password_placeholder),
                    keyboardActions = KeyboardActions(onDone = {
                        focusManager.clearFocus()
                        onSignIn()
                    }),
                    visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                    trailingIcon = {
                        val visibilityIcon = if (passwordVisible) {
                            // The shown icon appears while the password is readable. The hidden
                            // icon appears while it is masked, so the icon always reflects the
                            // current visibility.
                            painterResource(PainterResources.passwordShownIcon)
                        } else {
                            painterResource(PainterResources.passwordHiddenIcon)
                        }
                        IconButton(
                            onClick = { passwordVisible = !passwordVisible },
                            colors = IconButtonDefaults.iconButtonColors(contentColor = AppTheme.colors.onSurfaceVariant)
                        ) {
                            // With a null contentDescription, accessibility services get no label
                            // for this toggle.
                            Icon(painter = visibilityIcon, contentDescription = null)
                        }
                    },
                    error = trailingIcon
                )
                VerticalSpacer(Spacing.small)

                // Aligned to the end of the column and only forwards the click to
                // onForgottenPassword; nothing in the form is read or cleared here.
                TextButton(
                    onClick = onForgottenPassword,
                    modifier = Modifier.align(Alignment.End).testTag(TrackedElement.LoginDialogElement.LoginDialogForgottenPasswordElement.name)
                ) {
                    Text(
                        text = stringResource(StringResources.forgotten_password),
                        style = AppTheme.typography.smallSemiBold
                    )
                }
                VerticalSpacer(Spacing.medium)

                // Clears focus first, then calls onSignIn. No check on the email or password
                // values is made in this composable, and the click is ignored while loading only
                // because blockInput wraps the form.
                SignInButton(
                    stringResource(StringResources.sign_in),
                    onClick = {
                        focusManager.clearFocus()
                        onSignIn()
                    },
                    modifier = Modifier.fillMaxWidth().testTag(TrackedElement.LoginDialogElement.LoginDialogLoginButtonElement.name)
                )
                VerticalSpacer(Spacing.extraLarge)

                // Centred horizontally and only forwards to onCreateAccount.
                TextButton(
                    onClick = onCreateAccount,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                        .testTag(TrackedElement.LoginDialogElement.LoginDialogCreateAccountElement.name)
                ) {
                    Text(
                        text = stringResource(StringResources.create_account),
                        style = AppTheme.typography.smallSemiBold
                    )
                }
            }

            // The indicator is composed only for the loading state. When isLoading becomes false
            // it leaves with that state's content, and the visible, input-accepting form returns.
            if (loading) {
                // The signing-in text is passed as the indicator's label. The test tag lets tests
                // find the indicator while sign-in is in progress.
                LoginLoadingIndicator(
                    stringResource(StringResources.signing_in),
                    Modifier.testTag(TrackedElement.LoginDialogElement.LoginDialogLoadingElement.name)
                )
            }
        }
    }
}
