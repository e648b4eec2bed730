package modifiers

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

/**
 * A round shadow that grows with elevation, from none at 0 to 8dp at 1 (the bar's progress).
 */
fun Modifier.elevation(elevation: Float): Modifier = shadow((elevation * 8).dp, CircleShape)
