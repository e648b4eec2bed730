/*
 * A Material TextButton that shows its text in labelLarge. The text colour defaults to the theme's
 * primary colour, and the caller supplies the click.
 */
package buttons

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A borderless button that shows [text] in [color]. */
@Composable
fun ElinTextButton(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  color: Color = MaterialTheme.colorScheme.primary,
) {
  TextButton(onClick = onClick, modifier = modifier) {
    Text(text = text, color = color, style = MaterialTheme.typography.labelLarge)
  }
}
