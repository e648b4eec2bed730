/*
 * Draws a full-width, left-aligned tip card with a title over a description, using the same frame
 * of clip, border, surface background and padding as TestResultEmptyComponent. The caller-supplied
 * modifier is applied first, so it affects the outside of the card.
 */
package app.personality2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.theme.AppSpacing
import app.theme.AppTheme

/**
 * Because the defaulted modifier is the first parameter, callers must pass title and description
 * by name unless they also pass a modifier.
 */
@Composable
fun TipForYouCardComponent(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
) {
    // spacedBy puts one even gap between the two texts, so no spacers are needed; unlike the
    // empty-result card, the text here is start-aligned.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.card)
            .border(AppSpacing.borderWidth, AppTheme.colors.border, AppTheme.shapes.card)
            .background(color = AppTheme.colors.surface)
            .padding(AppSpacing.space16),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.space16),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title
        )

        Text(
            text = description,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.bodySmall
        )
    }
}
