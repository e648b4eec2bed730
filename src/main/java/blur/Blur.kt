package blur

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Links the content that scrolls under a bar (the source) with the bars drawn over it (the
 * effects). A plain stand-in for a backdrop blur: the effect paints the background colour and the
 * tint, it does not sample the pixels behind it.
 */
class HazeState(blurEnabled: Boolean = true) {
  var blurEnabled by mutableStateOf(blurEnabled)

  /** Background colour of the source, used by an effect whose style gives none. */
  internal var sourceColor by mutableStateOf(Color.Unspecified)
}

typealias BlurState = HazeState

class HazeTint(val color: Color)

class HazeStyle(
  val backgroundColor: Color = Color.Unspecified,
  val tint: HazeTint? = null,
  val blurRadius: Dp = 0.dp,
  val noiseFactor: Float = 0f,
)

@Composable
fun rememberHazeState(blurEnabled: Boolean = true): HazeState = remember { HazeState(blurEnabled) }

@Composable
fun rememberBlurState(blurEnabled: Boolean = true): BlurState = rememberHazeState(blurEnabled)

/** Marks the content drawn under the bars that share [state]. */
fun Modifier.hazeSource(state: HazeState): Modifier = blurSource(state, Color.Unspecified)

fun Modifier.areaSource(state: HazeState): Modifier = hazeSource(state)

/** Marks the content under the bars and gives its background colour, which it also paints. */
fun Modifier.blurSource(state: HazeState, backgroundColor: Color): Modifier {
  state.sourceColor = backgroundColor
  return if (backgroundColor.isSpecified) drawBehind { drawRect(backgroundColor) } else this
}

/** Paints the frosted backdrop of a bar: the style's (or else the source's) background, then the tint. */
fun Modifier.hazeEffect(state: HazeState, style: HazeStyle = HazeStyle()): Modifier =
  drawBehind {
    val background = if (style.backgroundColor.isSpecified) style.backgroundColor else state.sourceColor
    if (background.isSpecified) drawRect(background)
    style.tint?.color?.takeIf { it.isSpecified }?.let { drawRect(it) }
  }

fun Modifier.hazeChild(state: HazeState, style: HazeStyle = HazeStyle()): Modifier = hazeEffect(state, style)

fun Modifier.blurOverlay(state: HazeState, style: HazeStyle = HazeStyle()): Modifier = hazeEffect(state, style)

fun Modifier.blurredBackground(state: HazeState, color: Color): Modifier =
  hazeEffect(state, HazeStyle(backgroundColor = color))
