/*
 * Draws one full-width, tappable answer choice whose selection state is set by the caller. The row
 * counts as selected when value equals selectedValue. A tap only reports value through onSelected,
 * so the highlight changes only after the caller passes a new selectedValue. One animated alpha
 * fades the border and cross-fades the two stacked indicator icons.
 */
package p0

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.theme.AppSpacing
import app.theme.AppTheme
import app.descriptors.DescriptorKeys

@Composable
fun AnswerOption(
    title: String,
    value: Any?,
    selectedValue: Any?,
    onSelected: (Any?) -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = AppTheme.colors.surface.copy(alpha = 0.08f),
    selectedContainerColor: Color = AppTheme.colors.onSurface,
    contentColor: Color = AppTheme.colors.surface,
    selectedContentColor: Color = contentColor
) {
    // Uses equals(), so a null value matches a null selectedValue, and equal values in two options
    // highlight both.
    val isSelected = value == selectedValue
    // Animates between 0 and 1 on each selection change. For example, when selected it rises from
    // 0 to 1, fading in the border and selected icon while the unselected icon fades out.
    val indicationAlpha by animateFloatAsState(
        targetValue = if (isSelected) 1f else 0f,
        label = "indication_alpha"
    )

    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = AppSpacing.space16)
            .clip(AppTheme.shapes.medium)
            .clickable(interactionSource = null, indication = null) { onSelected(value) },
        shape = AppTheme.shapes.medium,
        color = containerColor,
        border = BorderStroke(AppSpacing.borderWidth, selectedContainerColor.copy(alpha = indicationAlpha))
    ) {
        Row(
            modifier = Modifier.padding(AppSpacing.space20).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The unselected and selected indicators are stacked and cross-fade with the selection
            Box(
                modifier = Modifier.padding(end = AppSpacing.space20)
            ) {
                Icon(
                    painter = painterResource(DescriptorKeys.indicatorUnselected),
                    contentDescription = null,
                    modifier = Modifier.alpha((1f - indicationAlpha).coerceIn(0f, 1f)),
                    tint = selectedContentColor
                )

                Icon(
                    painter = painterResource(DescriptorKeys.indicatorSelected),
                    contentDescription = null,
                    modifier = Modifier.alpha(indicationAlpha),
                    tint = selectedContainerColor
                )
            }

            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = selectedContainerColor,
                style = AppTheme.typography.bodyLarge
            )
        }
    }
}
