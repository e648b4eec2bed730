/*
 * Shows one Material3 Text styled with the app theme's primary text colour and title typography,
 * passing the caller's modifier straight through.
 */
package ui.widget.title

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme as ElinTheme

@Composable
fun SimpleTitle(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = ElinTheme.colors.textPrimary,
        style = ElinTheme.typography.title,
    )
}
