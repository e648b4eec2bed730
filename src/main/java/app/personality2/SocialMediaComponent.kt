/*
 * Shows a centered card with a circular progress ring, a title, a description cut to three lines
 * and a full-width button. The caller supplies the texts, the ring color and the progress value,
 * and gets button taps through onPrimaryButtonClick. The button label comes from a string
 * resource.
 */
package app.personality2

import app.theme.AppSpacing
import app.theme.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import buttons.PrimaryButton
import androidx.compose.ui.res.stringResource
import progress.CircularProgressView
import resources.Res
import spacer.VerticalSpacer

@Composable
fun SocialMediaComponent(
    title:String,
    description:String,
    color: Color,
    progress: Float,
    onPrimaryButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The two padding calls add up: space16 on the left and right, then a separate top and bottom
    // inset, all inside the clipped, bordered background.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.card)
            .border(AppSpacing.space1, AppTheme.colors.border, AppTheme.shapes.card)
            .background(AppTheme.colors.background)
            .padding(horizontal = AppSpacing.space16)
            .padding(top = AppSpacing.contentTopPadding, bottom = AppSpacing.space16),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The progress is divided by 5 before it reaches the ring, so 2.5 becomes 0.5 and 5
        // becomes 1. The accent color fills the ring's background, and the button below uses the
        // same color for its container.
        CircularProgressView(
            progress = progress / 5,
            backgroundColor = AppTheme.colors.accent,
            progressColor = color,
            strokeWidth = AppSpacing.space8,
            modifier = Modifier.size(AppSpacing.progressIndicatorSize),
        )
        VerticalSpacer(AppSpacing.space16)
        Text(
            text = title,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title
        )
        VerticalSpacer(AppSpacing.space8)
        // Long descriptions stop at three lines and end with an ellipsis, which keeps the card's
        // height bounded.
        Text(
            text = description,
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = AppTheme.typography.body
        )
        VerticalSpacer(AppSpacing.buttonTopSpacing)
        PrimaryButton(
            text = stringResource(Res.string.social_media_button),
            onClick = onPrimaryButtonClick,
            modifier = Modifier.fillMaxWidth(),
            containerColor = AppTheme.colors.accent,
            contentColor = AppTheme.colors.textPrimary
        )
    }
}
