package dropdown

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import fe.e_2
import resources.Images
import theme.AppTheme

@Composable
internal fun TrailingIconContent(rotation: State<Float>) {
    // The angle is read from the animated State: 90 when closed, 270 when open.
    Icon(
        painter = e_2.a(Images.dropdownIcon),
        contentDescription = "icon",
        modifier = Modifier.rotate(rotation.value),
        tint = AppTheme.colors.text,
    )
}
