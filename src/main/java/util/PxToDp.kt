package util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/** A size measured in pixels, such as a layout height, in dp on this screen. */
@Composable
fun pxToDp(px: Int): Dp = with(LocalDensity.current) { px.toDp() }

@Composable
@JvmName("intPxToDp")
fun Int.pxToDp(): Dp = pxToDp(this)
