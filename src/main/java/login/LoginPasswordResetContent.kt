/*
 * Builds the password-reset step of a login dialog in Compose. The outer function wraps everything
 * in a scrolling, padded column with a top bar and switches on a loading flag, while Content lays
 * out the title, description, email field and reset button. All state is hoisted: the caller owns
 * the email text, the field error and the loading flag, and gets edits and reset requests back
 * through callbacks. The keyboard's Done action and the button both end in onPasswordReset, so
 * either one starts the same request.
 */
package login

import app.analytics2.TrackedElement
import androidx.compose.animation.AnimatedContent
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import app.ui.button.SignInButton
import app.ui.login.LoginDialogTopBar
import app.ui.login.LoginLoadingIndicator
import app.ui.login.blockInput
import app.text.UiText
import resources.Strings
import androidx.compose.ui.res.stringResource
import compose.textfield.ElinTextField
import app.theme.AppSpacing
import app.theme.AppTheme
import tracking.trackElement

/**
 * Stateless form: it shows whatever email and fieldStatus the caller passes in, and a null
 * fieldStatus gives the text field no error.
 */
@Composable
fun Content(
    email: String,
    onEmailChange: (String) -> Unit,
    onPasswordReset: () -> Unit,
    modifier: Modifier = Modifier,
    fieldStatus: UiText? = null,
) {
    // Read during composition so the Done action below can clear focus before it calls
    // onPasswordReset.
    val focusManager = LocalFocusManager.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppSpacing.space24),
    ) {
        Text(
            text = stringResource(Strings.passwordResetTitle),
            modifier = Modifier.fillMaxWidth().trackElement(TrackedElement.DialogElement.DialogTitleElement),
            color = AppTheme.colors.text,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title,
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.small),
        ) {
            Text(
                text = stringResource(Strings.passwordResetDescription),
                color = AppTheme.colors.text,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.body,
            )
            // Uses an email keyboard with no capitalization and no autocorrect, so the typed
            // address is not altered. Every edit goes to onEmailChange, and the field only changes
            // once the caller passes a new email back.
            ElinTextField(
                value = email,
                onValueChange = onEmailChange,
                placeholder = stringResource(Strings.emailLabel),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                    onPasswordReset()
                }),
                modifier = Modifier.trackElement(TrackedElement.LoginDialogElement.LoginDialogEmailElement),
                error = fieldStatus,
            )
        }
        // Calls the same reset callback as the Done action, but unlike that path it does not clear
        // focus first.
        SignInButton(
            text = stringResource(Strings.passwordResetButton),
            onClick = onPasswordReset,
            modifier = Modifier.fillMaxWidth().trackElement(TrackedElement.LoginDialogElement.LoginDialogResetPasswordElement),
        )
    }
}

/**
 * Shell around Content. Since loading defaults to false, the form takes input unless the caller
 * sets the flag.
 */
@Composable
fun LoginPasswordResetContent(
    email: String,
    onEmailChange: (String) -> Unit,
    onPasswordReset: () -> Unit,
    onBack: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    fieldStatus: UiText? = null,
    loading: Boolean = false
) {
    // The scroll lets the form be reached on short screens. height(IntrinsicSize.Min) gives the
    // column its children's minimum intrinsic height.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(AppTheme.dimensions.contentPadding)
            .height(IntrinsicSize.Min),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.space24),
    ) {
        // Sits outside AnimatedContent, so back and dismiss stay visible and usable while a reset
        // is loading.
        LoginDialogTopBar(
            onDismiss = onDismiss,
            modifier = Modifier.fillMaxWidth(),
            onBack = onBack,
        )
        // Each change of loading animates from one copy of the form to another. Because
        // AnimatedContent stacks its children in one box, the indicator is drawn over the
        // invisible form and takes its place in the layout.
        AnimatedContent(targetState = loading) { isLoading ->
            // The form stays laid out but is hidden, and takes no input, while the loading
            // indicator is shown over it.
            Content(
                email = email,
                onEmailChange = onEmailChange,
                onPasswordReset = onPasswordReset,
                modifier = Modifier.fillMaxWidth().alpha(if (isLoading) 0.0f else 1.0f).blockInput(isLoading),
                fieldStatus = fieldStatus,
            )
            // The indicator is given empty text, so it shows no message.
            if (isLoading) {
                LoginLoadingIndicator(
                    text = "",
                    modifier = Modifier.fillMaxWidth().trackElement(TrackedElement.LoginDialogElement.LoginDialogLoadingResetElement)
                )
            }
        }
    }
}
