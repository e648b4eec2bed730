/*
 * Renders a clickable card for one personality test, showing an icon and title row, then the
 * description, then a progress bar with a percentage label. The texts, the icon and the bar's fill
 * color all come from the given PersonalityTestType's resources, and a tap passes that same type
 * back through onClick.
 */
package app.personality.selfscan

import app.theme.AppSpacing
import app.theme.AppTheme
import androidx.compose.material3.Text
import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import spacer.VerticalSpacer
import app.progress.progressFraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import progress.ToolbarProgressBar
import app.compose.extensions.clickable

/**
 * progress is shown unchanged followed by %, and is passed through progressFraction for the bar.
 * Nothing here clamps it, so a value outside 0..100 shows in the label as it is.
 */
@Composable
fun TestProgressCard(
    type: PersonalityTestType,
    progress: Int,
    onClick: (PersonalityTestType) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Resolved once so the filled part of the bar uses the test's own color, while the track keeps
    // the theme color.
    val progressColor = colorResource(type.colorResource)
    // Clipping comes before the border and background so both follow the card shape. Padding comes
    // after clickable, so the padded edge also takes taps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.card)
            .border(AppSpacing.borderWidth, AppTheme.colors.border, AppTheme.shapes.card)
            .background(AppTheme.colors.cardBackground)
            .clickable { onClick(type) }
            .padding(AppSpacing.medium),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // contentDescription is null, so accessibility services skip the icon, and the title
            // beside it carries the meaning.
            Image(
                painter = painterResource(type.icon),
                contentDescription = null,
                modifier = Modifier.size(AppSpacing.iconSize),
            )
            Text(
                text = stringResource(type.title),
                style = AppTheme.typography.title,
                color = AppTheme.colors.textPrimary,
            )
        }
        VerticalSpacer(AppSpacing.small)
        Text(
            text = stringResource(type.description),
            style = AppTheme.typography.body,
            color = AppTheme.colors.textSecondary,
        )
        // This gap is larger than the one after the title row, which sets the text block apart
        // from the progress row.
        VerticalSpacer(AppSpacing.medium)
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) is valid only inside this Row scope, and it gives the bar whatever width
            // the percentage label leaves free.
            ToolbarProgressBar(
                progressFraction(progress),
                Modifier.weight(1f),
                AppTheme.colors.progressTrack,
                progressColor,
            )
            Text(
                text = "$progress%",
                style = AppTheme.typography.label,
                color = AppTheme.colors.textPrimary,
            )
        }
    }
}
