/*
 * Provides composable lambdas for the login screen: a centered sign-in label and a full-size
 * screen rendering. Both are object properties, so each lambda instance is created once and
 * reused.
 */
package app.login2

import ai.elin.app.android.ui.screen.login.ScreenAnimState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.descriptors.R
import app.login.LoginViewState
import app.theme.ElinTheme
import org.jetbrains.compose.resources.stringResource

object LoginScreenSingletons {

    /**
     * The text fills the row's width, so TextAlign.Center centers it across the whole row; it is
     * drawn in onPrimary at 0.8 alpha with the labelMedium style.
     */
    val screenLabel: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.sign_in),
                modifier = Modifier.fillMaxWidth(),
                color = ElinTheme.colors.onPrimary.copy(alpha = 0.8F),
                textAlign = TextAlign.Center,
                style = ElinTheme.typography.labelMedium
            )
        }

    /**
     * Drives contentDirect with the fixed state from LoginViewState.preview() and the LOGIN
     * animation state; the intent handler ignores every intent, so input changes nothing.
     */
    val screenPreview: @Composable () -> Unit =
        {
            contentDirect(
                viewState = LoginViewState.preview(),
                animState = ScreenAnimState.LOGIN,
                onIntent = {},
                modifier = Modifier.fillMaxSize()
            )
        }
}
