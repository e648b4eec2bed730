/*
 * Renders the home screen's news block as a stateless composable. It shows a header row with the
 * section title and a see-all button that calls onSearch, then one themed text card per item, and
 * each card calls onItemClick with that item. The caller owns the list and both callbacks, and an
 * empty list leaves only the header.
 */
package app.home.components

import ai.elin.app.android.R
import ai.elin.app.feature.data.model.domain.newsroom.NewsfeedItem
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import app.theme.AppSpacing
import app.theme.AppTheme
import modifier.clickableItem

/**
 * The news on the home screen: a title with "see all", then one card per item.
 */
@Composable
fun NewsfeedSection(
    newsfeed: List<NewsfeedItem>,
    onItemClick: (NewsfeedItem) -> Unit,
    onSearch: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // spacedBy puts space8 between the header and each card, with no space before the first child
    // or after the last.
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(AppSpacing.space8)) {
        // The title's weight(1f) takes the row's leftover width, which pushes the button to the
        // end.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.newsfeed_title),
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.title,
                color = AppTheme.colors.textPrimary,
            )
            TextButton(onClick = onSearch) { Text(stringResource(R.string.newsfeed_all)) }
        }
        // In the modifier chain, clip comes before background, so the card color is drawn in the
        // card shape; padding comes after background, so the text is inset inside the colored
        // area.
        newsfeed.forEach { item ->
            Text(
                text = item.title,
                modifier = Modifier.fillMaxWidth().clip(AppTheme.shapes.card).clickableItem { onItemClick(item) }
                    .background(AppTheme.colors.cardBackground).padding(AppSpacing.space16),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textPrimary,
            )
        }
    }
}
