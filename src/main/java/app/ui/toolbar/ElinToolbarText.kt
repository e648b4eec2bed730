/*
 * Renders toolbar title text centered on one line, cutting it off with an ellipsis when it does
 * not fit.
 */
package app.ui.toolbar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material3.Text
import app.theme.AppTheme

@Composable
fun ElinToolbarText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.onSurfaceVariant,
    style: TextStyle = AppTheme.typography.paragraphDefault,
) {
    // fillMaxWidth makes TextAlign.Center center the text across the whole width the caller's
    // modifier allows, not just the text's own width.
    Text(
        modifier = modifier.fillMaxWidth(),
        text = text,
        color = color,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = style,
    )
}
