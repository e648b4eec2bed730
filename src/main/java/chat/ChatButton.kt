/*
 * The round chat action in the navigation bar: a primary-coloured circle with the chat icon tinted
 * onPrimary. It handles no clicks itself. The caller's modifier supplies size, position and
 * clickability.
 */
package chat

import ai.elin.app.android.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppSpacing
import app.theme.AppTheme

/**
 * The round chat action in the middle of the navigation bar; its caller makes it clickable.
 */
@Composable
fun ChatButton(modifier: Modifier = Modifier) {
    // clip comes before background, so the background is painted in the circle shape rather than
    // as a square.
    Box(
        modifier = modifier.clip(CircleShape).background(AppTheme.colors.primary),
        contentAlignment = Alignment.Center,
    ) {
        // The 12 padding sets the gap between the icon and the edge of the circle. The string
        // resource gives screen readers a label for the button.
        Image(
            painter = painterResource(R.drawable.chat_icon),
            contentDescription = stringResource(R.string.chat_button),
            colorFilter = ColorFilter.tint(AppTheme.colors.onPrimary),
            modifier = Modifier.padding(AppSpacing.space12),
        )
    }
}
