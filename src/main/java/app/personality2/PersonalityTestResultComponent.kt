/*
 * Renders a personality-test result as a bordered card with an uppercased type label, a headline
 * title, a description and a ProgressBar below them. PersonalityTestResultComponent passes its
 * progress and color straight to ProgressBar, which draws a gradient-tinted dot bar with a start
 * label and an end label under it. Both functions take their spacing, shapes, colors and text
 * styles from AppTheme and AppSpacing.
 */
package app.personality2

import app.theme.AppSpacing
import app.theme.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import progress.DotProgressBar
import resources.Res
import spacer.VerticalSpacer

@Composable
fun PersonalityTestResultComponent(
    typeTitle: String,
    color: Color,
    title: String,
    description: String,
    progress: Float,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here: clip comes before background so the fill takes the card shape,
    // and padding comes last so the content sits inside the border.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.card)
            .border(AppSpacing.space1, AppTheme.colors.border, AppTheme.shapes.card)
            .background(AppTheme.colors.background)
            .padding(AppSpacing.space16),
        horizontalAlignment = Alignment.Start
    ) {
        // Kotlin's uppercase() uses the invariant locale, so the label's casing does not depend on
        // the device language.
        Text(
            text = typeTitle.uppercase(),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.caption
        )
        VerticalSpacer(AppSpacing.space16)
        Text(
            text = title,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.headline
        )
        VerticalSpacer(AppSpacing.space8)
        Text(
            text = description,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body
        )
        VerticalSpacer(AppSpacing.space16)
        ProgressBar(
            progress = progress,
            color = color
        )
    }
}

@Composable
fun ProgressBar(
    progress: Float,
    color: Color,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // The bar's own color is transparent, and its visible tint comes from trackBackground, a
        // gradient from the given color at 30% alpha to the full color. The caller's modifier is
        // not passed down here; the bar gets only a fixed height.
        DotProgressBar(
            progress = progress,
            color = Color.Transparent,
            trackBackground = Brush.linearGradient(listOf(color.copy(alpha = 0.3f), color)),
            modifier = Modifier.height(AppSpacing.space16)
        )
        VerticalSpacer(AppSpacing.space8)
        // SpaceBetween pushes the start label and the end label to opposite edges of the row, in
        // line with the two ends of the bar.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(Res.string.progress_bar_start_label).uppercase(),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption
            )
            Text(
                text = stringResource(Res.string.progress_bar_end_label).uppercase(),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption
            )
        }
    }
}
