/*
 * Supplies ready-made composable lambdas for the create-account UI: a themed label for a row and
 * two renderings of LoginCreateAccountContent filled with fixed sample values. Each property is
 * initialized once, when the object is first accessed, so every caller gets the same lambda
 * instance.
 */
package app.login2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.descriptors.R
import app.theme.ElinTheme
import org.jetbrains.compose.resources.stringResource

object LoginCreateAccountSingletons {

    /**
     * Draws the create_account string in the theme's text color and labelLarge style; the RowScope
     * receiver means it can only be invoked inside a row scope.
     */
    val createAccountLabel: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.create_account),
                color = ElinTheme.colors.text,
                style = ElinTheme.typography.labelLarge
            )
        }


    /**
     * Every callback is a no-op and the fields hold constant strings, so typing or clicking leaves
     * the shown state unchanged.
     */
    val createAccountForm: @Composable () -> Unit =
        {
            LoginCreateAccountContent(
                onBackClick = {},
                email = "user@mail.example",
                password = "password",
                passwordConfirm = "password",
                onEmailChange = {},
                onPasswordChange = {},
                onPasswordConfirmChange = {},
                onCreateAccountClick = {},
                onLoginClick = {},
                modifier = Modifier.fillMaxWidth(),
            )
        }

    /**
     * Matches createAccountForm except that isPasswordVisible is true, which is the only
     * difference between the two renderings.
     */
    val createAccountContent: @Composable () -> Unit =
        {
            LoginCreateAccountContent(
                onBackClick = {},
                email = "user@mail.example",
                password = "password",
                passwordConfirm = "password",
                onEmailChange = {},
                onPasswordChange = {},
                onPasswordConfirmChange = {},
                onCreateAccountClick = {},
                onLoginClick = {},
                modifier = Modifier.fillMaxWidth(),
                isPasswordVisible = true
            )
        }
}
