/*
 * Shows a heading above a tappable card with an image, a title, an optional close icon and a
 * description. Tapping the card calls onClick, and tapping the close icon calls onCloseClick. The
 * caller owns all state: showCloseButton only decides whether the icon is composed. The outer
 * column animates its size, so the layout resizes smoothly instead of jumping when its content
 * changes, such as the icon appearing or disappearing.
 */
package app.home.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import modifier.simpleClickable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import resources.Drawables
import resources.Strings
import app.theme.AppSpacing
import app.theme.AppTheme

/**
 * The modifier parameter applies only to the outer column. The card always builds its own modifier
 * chain from Modifier.
 */
@Composable
internal fun NewFeaturesComponent(
    showCloseButton: Boolean,
    onCloseClick: () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier.Companion,
    ) {
    // Stacks the heading and the card 8 spacing units apart. animateContentSize animates any
    // change in the measured size of the column.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize()
            ,
        verticalArrangement = Arrangement.spacedBy(AppSpacing.space8),
        horizontalAlignment = Alignment.Companion.Start
    ) {
        Text(
            text = stringResource(Strings.new_features_title),
            modifier = Modifier.Companion
                .fillMaxWidth(),
            style = AppTheme.typography.title,
            color = AppTheme.colors.textPrimary
        )
        // The order of these modifiers matters. clip comes before background so the fill follows
        // the card shape. simpleClickable comes before padding so its area includes the padded
        // border, not just the inner content.
        Row(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .clip(AppTheme.shapes.card)
                .background(AppTheme.colors.cardBackground)
                .simpleClickable { onClick() }
                .padding(AppSpacing.cardSpacing),
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.cardSpacing),
            verticalAlignment = Alignment.Companion.CenterVertically
        ) {
            // The image is drawn at its own size and is measured before the text column.
            Image(
                painter = painterResource(Drawables.ic_plugin),
                contentDescription = "ic_plugin",
            )
            // Fills whatever width the row gives it after the image. Title and description are
            // spaced by textSpacing.
            Column(
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    ,
                verticalArrangement = Arrangement.spacedBy(AppSpacing.textSpacing)
            ) {
                Row(
                    modifier = Modifier.Companion
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Companion.CenterVertically
                ) {
                    // weight(1f) gives the title all the width left after the close icon, which
                    // keeps the icon at the end of the row. When the icon is absent, the title
                    // takes the whole width.
                    Text(
                        text = stringResource(Strings.new_features_card_title),
                        style = AppTheme.typography.title,
                        color = AppTheme.colors.textPrimary,
                        modifier = Modifier.Companion
                            .weight(1f),
                    )
                    // When false, the icon is not composed at all, so it takes no space.
                    if(showCloseButton){
                        // simpleClickable sits before padding, so the tappable area is the icon
                        // plus 12 spacing units on every side.
                        Icon(
                            modifier = Modifier.Companion
                                .simpleClickable { onCloseClick() }
                                .padding(AppSpacing.space12),
                            painter = painterResource(Drawables.ic_close),
                            contentDescription = "ic_close",
                            tint = AppTheme.colors.textSecondary
                        )
                    }
                }
                // The description sits below the title row, textSpacing apart.
                Text(
                    text = stringResource(Strings.new_features_card_description),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textSecondary
                )
            }
        }
    }
}
