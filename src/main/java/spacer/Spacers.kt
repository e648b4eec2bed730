package spacer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun VerticalSpacer(height: Dp) {
  Spacer(Modifier.height(height))
}

@Composable
fun HorizontalSpacer(width: Dp) {
  Spacer(Modifier.width(width))
}

/** A vertical gap used as a lazy-list item. */
@Composable
fun ItemVerticalSpacer(height: Dp) {
  VerticalSpacer(height)
}

/** A vertical gap used as a lazy-list item. */
@Composable
fun ItemSpacer(height: Dp) {
  VerticalSpacer(height)
}

object Spacers {
  @Composable
  fun spacer(modifier: Modifier) {
    Spacer(modifier)
  }
}
