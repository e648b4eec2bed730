/*
 * Draws one home-screen banner as a rounded, tappable card with an image, a title and a muted
 * subtitle stacked from the top-left. Tapping anywhere on the card hands the whole BannerSpec back
 * through onWidgetClicked. The card's action, title and subtitle fields are used directly as
 * drawable and string resource ids.
 */
package app.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import spacer.VerticalSpacer
import modifier.clickableItem
import app.theme.AppSpacing
import app.theme.AppTheme
import app.home2.HomeViewState.BannerSpec

@Composable
public fun HomeWidget(widget: BannerSpec, onWidgetClicked: (BannerSpec) -> Unit, modifier: Modifier = Modifier): Unit {
  // The clip comes first, so the surface background painted after it is confined to the 24-step
  // rounded corners. The padding comes last, so it insets the content without shrinking the
  // background. fillMaxHeight stretches the card to the height its parent allows.
  Column(modifier = modifier.clip(shape = RoundedCornerShape(AppSpacing.space24)).clickableItem { onWidgetClicked(widget) }
      .fillMaxHeight().background(color = AppTheme.colors.surface).padding(AppSpacing.space16), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    // The action field is passed as a drawable id. A null description marks the image as
    // decorative for accessibility.
    Image(painter = painterResource(id = widget.action), contentDescription = null)
    VerticalSpacer(AppSpacing.space24)
    // title is drawn first in the title style, and subtitle follows in the muted body style.
    Text(text = stringResource(id = widget.title), style = AppTheme.typography.title)
    VerticalSpacer(AppSpacing.space8)
    Text(text = stringResource(id = widget.subtitle), color = AppTheme.colors.onSurfaceVariant, style = AppTheme.typography.body)
  }
}
