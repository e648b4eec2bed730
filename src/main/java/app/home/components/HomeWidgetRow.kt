/*
 * Shows banner widgets side by side in one full-width row, each taking an equal share of the
 * width, and passes clicks back through onWidgetClicked.
 */
package app.home.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import spacer.HorizontalSpacer
import app.home2.HomeViewState.BannerSpec
import app.theme.AppSpacing as ElinSpacing

@Composable
fun HomeWidgetRow(
    widgets: List<BannerSpec>,
    onWidgetClicked: (BannerSpec) -> Unit,
    modifier: Modifier = Modifier,
) {
    // IntrinsicSize.Min sizes the row to its tallest child, so each box's fillMaxHeight evens all
    // widgets to that height.
    Row(
        modifier = modifier.fillMaxWidth().height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically
    ) {
        widgets.forEachIndexed { index, widget ->
            Box(
                modifier = Modifier.weight(1f).fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                HomeWidget(widget, onWidgetClicked)
            }
            // Spacers go only between widgets, so three widgets get two spacers and an empty list
            // draws nothing.
            if (index < widgets.lastIndex) {
                HorizontalSpacer(ElinSpacing.space8)
            }
        }
    }
}
