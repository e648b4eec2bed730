/*
 * Holds the fixed composable content that ChatHomeFeedback passes to its close IconButton and its
 * submit Button, as single object fields.
 */
package app.home.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.descriptors.DescriptorKeys
import resources.StringKeys
import app.theme.AppTheme

internal object ChatHomeFeedbackSingletons {
  /**
   * Color.Unspecified draws the close drawable in its own colors instead of tinting it.
   */
  public val `lambda-1`: @Composable () -> Unit = {
    Icon(painter = painterResource(id = DescriptorKeys.close), contentDescription = "Close", tint = Color.Unspecified)
  }

  /**
   * The RowScope receiver matches the content slot of the Material3 Button.
   */
  public val `lambda-2`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = StringKeys.submit), style = AppTheme.typography.button)
  }
}
