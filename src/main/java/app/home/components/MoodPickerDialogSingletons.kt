/*
 * Holds two fixed composable pieces for the mood picker dialog: a close icon tinted with the
 * theme's onSurface color and a custom slider thumb.
 */
package app.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import app.descriptors.DescriptorKeys
import app.theme.AppTheme

internal object MoodPickerDialogSingletons {
  public val `lambda-1`: @Composable () -> Unit = {
    Icon(painter = painterResource(id = DescriptorKeys.close), contentDescription = null, tint = AppTheme.colors.onSurface)
  }

  /**
   * The opt-in is needed because SliderState is an experimental Material3 API. The lambda ignores
   * its SliderState, so the thumb looks the same at every value: a white 36x44dp box with 12dp
   * corners. The shadow comes before the background, so the 1dp shadow sits under the white fill
   * with the same rounded shape.
   */
  @OptIn(ExperimentalMaterial3Api::class)
  public val `lambda-2`: @Composable (SliderState) -> Unit = {
    val modifier = Modifier.height(44.dp).width(36.dp)
    Box(modifier = modifier.shadow(elevation = 1.dp, shape = RoundedCornerShape(12.dp)).background(color = Color.White, shape = RoundedCornerShape(12.dp)))
  }
}
