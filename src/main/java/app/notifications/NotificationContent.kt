/*
 * Draws the notification opt-in as a stateless composable. The caller owns checked and receives
 * each toggle through onCheckedChange, so the switch moves only when the caller passes back a new
 * value. The title and body reuse the permission dialog's string resources.
 */
package app.notifications

import ai.elin.app.android.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppSpacing
import app.theme.AppTheme

/**
 * The notification opt-in: a title, what notifications bring, and a switch that asks for them.
 */
@Composable
fun NotificationContent(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // spacedBy with CenterVertically puts space24 between the title and the row, and centers the
    // pair when the column is taller than its content.
    Column(
        modifier = modifier.padding(horizontal = AppTheme.dimensions.horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.space24, Alignment.CenterVertically),
    ) {
        Text(
            text = stringResource(R.string.notification_permission_dialog_title),
            color = AppTheme.colors.foreground,
            style = AppTheme.typography.title,
        )
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text the row's remaining width, so a long text wraps instead of
            // pushing the switch out of view.
            Text(
                text = stringResource(R.string.notification_permission_dialog_text),
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.foreground,
                style = AppTheme.typography.body,
            )
            // Switch reports the requested new state; nothing here changes checked itself.
            Switch(checked = checked, onCheckedChange = onCheckedChange)
        }
    }
}
