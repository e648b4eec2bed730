/*
 * Holds composable lambdas for the login dialog: two themed row labels that read the log_in and
 * sign_up string resources, and a LoginDialogContent rendering. Because they are object
 * properties, each lambda is built once and shared.
 */
package app.login2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.descriptors.R
import app.theme.ElinTheme
import org.jetbrains.compose.resources.stringResource

object LoginDialogSingletons {

    val dialogLabel: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.log_in),
                color = ElinTheme.colors.text,
                style = ElinTheme.typography.labelLarge
            )
        }

    val dialogSecondLabel: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.sign_up),
                color = ElinTheme.colors.text,
                style = ElinTheme.typography.labelLarge
            )
        }

    /**
     * Both fields start empty and all six callbacks do nothing, so the dialog cannot change its
     * own state or close itself.
     */
    val dialogContent: @Composable () -> Unit =
        {
            LoginDialogContent(
                onDismissRequest = {},
                email = "",
                password = "",
                onEmailChange = {},
                onPasswordChange = {},
                onLoginClick = {},
                onForgotPasswordClick = {},
                onSignUpClick = {}
            )
        }
}
