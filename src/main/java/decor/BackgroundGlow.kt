package decor

import androidx.compose.foundation.Canvas
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** A soft round glow of the primary colour that fades out to its edge, drawn behind a screen. */
@Composable
fun BackgroundGlow(modifier: Modifier = Modifier) {
  val color = MaterialTheme.colorScheme.primary
  Canvas(modifier) {
    drawCircle(Brush.radialGradient(listOf(color.copy(alpha = 0.4f), Color.Transparent)))
  }
}
