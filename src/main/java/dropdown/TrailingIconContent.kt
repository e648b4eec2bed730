/*
 * Draws the dropdown icon with the theme text color, rotated by the State passed in.
 */
package dropdown

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import shared.Images
import app.theme.AppTheme

@Composable
internal fun TrailingIconContent(rotation: State<Float>) {
    // Reading rotation.value during composition redraws the icon as the animation moves, for
    // example from 90 to 270 degrees when the menu opens.
    Icon(
        painter = painterResource(Images.dropdownIcon),
        contentDescription = "icon",
        modifier = Modifier.rotate(rotation.value),
        tint = AppTheme.colors.text,
    )
}
