/*
 * Lays out the detail page as one scrolling column: header, then markdown body, then a trailing
 * spacer so the last text does not end flush at the bottom.
 */
package newsroom

import ai.elin.app.feature.data.model.domain.newsroom.NewsfeedItem
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import blur.HazeState
import blur.hazeSource
import spacer.ItemVerticalSpacer
import app.theme.AppSpacing as Dimens

@Composable
internal fun BlogDetailLazyContent(
    snackbarState: HazeState,
    item: NewsfeedItem?,
    paddingValues: PaddingValues
) {
    // hazeSource comes before padding, so the shared haze state records the column's full area;
    // the toolbar is given that same state, and contentPadding comes from the Scaffold.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .hazeSource(snackbarState)
            .padding(Dimens.spacingMedium),
        contentPadding = paddingValues
    ) {
        item {
            BlogDetailHeaderItem(item = item)
        }
        item {
            BlogDetailBodyItem(item = item)
        }
        item {
            ItemVerticalSpacer(Dimens.spacingExtraLarge)
        }
    }
}
