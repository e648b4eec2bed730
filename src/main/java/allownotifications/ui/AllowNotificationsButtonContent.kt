/*
 * Renders the allow-notifications label as centered text filling the button row's width, using the
 * theme's button typography and its primary text color at 80% opacity.
 */
package allownotifications.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import resources.Strings
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme as ElinTheme

object AllowNotificationsButtonContent {
    @Composable
    fun RowScope.TextButtonContent() {
        // Being a RowScope extension, this can only be called inside a row content lambda, such as
        // a button's.
        Text(
            text = stringResource(Strings.allowNotifications),
            modifier = Modifier.fillMaxWidth(),
            color = ElinTheme.colors.textPrimary.copy(alpha = 0.8f),
            textAlign = TextAlign.Center,
            style = ElinTheme.typography.button,
        )
    }
}
