/*
 * A round icon button: a clickable circular Surface that is 44dp by default, with the icon centred
 * inside. The icon's tint and the Surface's content colour both come from contentColor, so one
 * parameter sets the icon colour. The default colours come from the Material theme's surface and
 * onSurface. There is no shadow unless an elevation is given.
 */
package buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A round icon button: the icon centred on a circle of [containerColor]. */
@Composable
fun CircleButton(
  @DrawableRes icon: Int,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  containerColor: Color = MaterialTheme.colorScheme.surface,
  contentColor: Color = MaterialTheme.colorScheme.onSurface,
  elevation: Dp = 0.dp,
  iconSize: Dp = 24.dp,
) {
  // The caller's modifier is applied before size(44.dp), so a size set by the caller takes
  // precedence and 44dp applies only when none is given.
  Surface(
    onClick = onClick,
    modifier = modifier.size(44.dp),
    shape = CircleShape,
    color = containerColor,
    contentColor = contentColor,
    shadowElevation = elevation,
  ) {
    // The Box centres the icon, which is iconSize (24dp by default), inside the circle.
    Box(contentAlignment = Alignment.Center) {
      Icon(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier.size(iconSize),
        tint = contentColor,
      )
    }
  }
}
