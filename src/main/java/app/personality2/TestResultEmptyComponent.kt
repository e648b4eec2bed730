/*
 * Draws a full-width card for an empty test-result state, with an icon above a centred title and
 * description. The card frame (shape, border, surface colour, padding) matches
 * TipForYouCardComponent, so both cards look alike when shown together. All colours, shapes, sizes
 * and text styles come from AppTheme and AppSpacing, and the caller supplies only the text, the
 * icon and an optional outer modifier.
 */
package app.personality2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import spacer.VerticalSpacer
import app.theme.AppSpacing
import app.theme.AppTheme

@Composable
fun TestResultEmptyComponent(
    title: String,
    description: String,
    icon: Painter,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters: clip comes before background so the fill follows the card shape, and
    // padding comes last so it insets only the content while the border and background cover the
    // full card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.card)
            .border(AppSpacing.borderWidth, AppTheme.colors.border, AppTheme.shapes.card)
            .background(color = AppTheme.colors.surface)
            .padding(AppSpacing.space16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is null, so accessibility services skip the icon as decorative; the
        // title and description carry the meaning.
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(AppSpacing.iconSize),
            tint = AppTheme.colors.iconTint
        )

        // Separate spacers, instead of Arrangement.spacedBy, let the icon-to-title gap and the
        // title-to-description gap use different spacing tokens.
        VerticalSpacer(AppSpacing.space24)

        Text(
            text = title,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title
        )

        VerticalSpacer(AppSpacing.space16)

        Text(
            text = description,
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )
    }
}
