/*
 * Shows the confirmation screen in the login dialog that follows a password reset request.
 * LoginPasswordResetConfirmContent puts the dialog top bar above Content inside a scrollable,
 * padded column. Content lays out a decorative icon, a title, body text and a primary button. No
 * state is held here: all three callbacks come from the caller, and onBackToLogin is handed down
 * to Content as the button's onClick.
 */
package app.login2

import app.analytics2.TrackedElement.DialogElement
import app.analytics2.TrackedElement.LoginDialogElement.LoginDialogBackToLoginElement
import app.descriptors.DescriptorKeys
import app.descriptors.DescriptorStrings
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppSpacing
import app.theme.AppTheme
import app.ui.login.LoginDialogTopBar
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import buttons.PrimaryButton
import tracking.trackElement

/**
 * Stateless body of the confirmation, where onClick fires only from the button and modifier
 * applies only to the outer column.
 */
@Composable
fun Content(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppSpacing.space32),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Unspecified tint keeps the painter's own colors, and a null description marks the icon
        // as decorative for accessibility.
        Icon(
            painter = painterResource(DescriptorKeys.passwordResetConfirmIcon),
            contentDescription = null,
            tint = Color.Unspecified,
        )

        // The column aligns children to the start, but fillMaxWidth on each child lets centered
        // text span the full width.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.space24),
            horizontalAlignment = Alignment.Start,
        ) {
            // TextAlign.Center has an effect only because the modifier fills the width, since text
            // that wraps its content would sit at the start.
            Text(
                text = stringResource(DescriptorStrings.passwordResetConfirmTitle),
                color = AppTheme.colors.title,
                style = AppTheme.typography.title,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .trackElement(DialogElement.DialogTitleElement),
            )

            Text(
                text = stringResource(DescriptorStrings.passwordResetConfirmText),
                color = AppTheme.colors.body,
                style = AppTheme.typography.body,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .trackElement(DialogElement.DialogTextElement),
            )

            PrimaryButton(
                text = stringResource(DescriptorStrings.backToLogin),
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .trackElement(LoginDialogBackToLoginElement),
            )
        }
    }
}

@Composable
fun LoginPasswordResetConfirmContent(
    onBack: () -> Unit,
    onBackToLogin: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding comes after verticalScroll, so it scrolls with the content; IntrinsicSize.Min sizes
    // the column to its children's minimum intrinsic height.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(AppTheme.dimensions.screenPadding)
            .height(IntrinsicSize.Min),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.space24),
        horizontalAlignment = Alignment.Start,
    ) {
        // Arguments are positional, with dismiss first and back last, so their order must follow
        // the top bar's parameter order.
        LoginDialogTopBar(
            onDismiss,
            Modifier.fillMaxWidth(),
            onBack,
        )

        Content(
            onClick = onBackToLogin,
            modifier = Modifier
                .fillMaxWidth(),
        )
    }
}
