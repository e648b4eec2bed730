/*
 * Renders a rounded, bordered card with a decorative icon, a centred title, a description cut to
 * three lines and a full-width button that calls onViewMore. Everything it shows comes from its
 * parameters or the theme, and it holds no state of its own.
 */
package app.personality2

import androidx.compose.foundation.Image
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.descriptors.DescriptorKeys
import spacer.VerticalSpacer
import app.theme.AppSpacing
import app.theme.AppTheme
import buttons.PrimaryButton
import androidx.compose.ui.res.stringResource

@Composable
fun LoveLanguageComponent(
    icon: Painter,
    title: String,
    description: String,
    onViewMore: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clip comes first, so both background fills are cut to the card shape. The second background
    // is layered over the surface colour: its pink stop at 0 fades to transparent at 0.1 of the
    // height, so on a card 300 px tall the tint is gone by 30 px.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.card)
            .border(AppSpacing.borderWidth, AppTheme.colors.outline, AppTheme.shapes.card)
            .background(AppTheme.colors.surface)
            // Tinte rosado suave solo en la parte superior de la tarjeta
            .background(
                Brush.verticalGradient(
                    0.0f to Color(0xFFFFA8E3).copy(alpha = 0.15f),
                    0.1f to Color.Transparent
                )
            )
            .padding(AppSpacing.contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is null, so accessibility services treat the icon as decorative and
        // skip it.
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(AppSpacing.iconSize)
        )
        VerticalSpacer(AppSpacing.contentPadding)
        Text(
            text = title,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title
        )
        VerticalSpacer(AppSpacing.textSpacing)
        // Descripción con hasta 3 líneas
        Text(
            text = description,
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = AppTheme.typography.bodySmall
        )
        VerticalSpacer(AppSpacing.sectionSpacing)
        // The label comes from a string resource and so follows the device locale; the card only
        // forwards the click to the caller.
        PrimaryButton(
            text = stringResource(DescriptorKeys.viewMoreLabel),
            onClick = onViewMore,
            modifier = Modifier.fillMaxWidth(),
            containerColor = AppTheme.colors.accent,
            contentColor = AppTheme.colors.textPrimary
        )
    }
}
