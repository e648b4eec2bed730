package app.ui.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppSpacing
import app.theme.AppTheme

/**
 * The label on a news card's image (the item's category), light text on the brand colour.
 */
@Composable
fun NewsFeedTag(
    tag: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = tag,
        modifier = modifier
            .padding(AppSpacing.space8)
            .background(AppTheme.colors.primary, AppTheme.shapes.small)
            .padding(horizontal = AppSpacing.space8, vertical = AppSpacing.space4),
        color = AppTheme.colors.white,
        style = AppTheme.typography.labelMedium,
    )
}
