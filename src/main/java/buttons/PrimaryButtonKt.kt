/*
 * Three Compose button variants share one pattern. Each is a Surface whose taps go through
 * bounceClick, which is switched off while loading or when not enabled. Inside, an AnimatedContent
 * keyed on the loading flag draws a spinner centred over the label and any icon. The label and
 * icon are made transparent rather than removed, so the button keeps the same content size when
 * loading starts. PrimaryButton swaps to disabled colours, while the Small and Toolbar variants
 * keep their colours and fade the whole button instead.
 */
package buttons

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.compose.extensions.bounceClick
import app.theme.AppSpacing
import app.theme.AppTheme
import androidx.compose.foundation.progressSemantics
import spacer.HorizontalSpacer

/**
 * Loading only blocks clicks and hides the content. The colours still follow enabled alone, so a
 * loading button that is enabled keeps its normal container colour.
 */
@Composable
public fun PrimaryButton(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  textStyle: TextStyle = AppTheme.typography.paragraphDefaultBold,
  painter: Painter? = null,
  enabled: Boolean = true,
  loading: Boolean = false,
  containerColor: Color = AppTheme.colors.primary,
  contentColor: Color = AppTheme.colors.onPrimary,
  disabledContainerColor: Color = AppTheme.colors.disabled,
  disabledContentColor: Color = AppTheme.colors.onDisabled,
  useSpecialTint: Boolean = false,
) {
  // Clicks are off when enabled is false or loading is true. For example, enabled=true with
  // loading=true gives bounceClick(enabled = false).
  val finalModifier =
    modifier
      .bounceClick(enabled = enabled && !loading, onClick = onClick)
  val bgColor = if (enabled) containerColor else disabledContainerColor
  Surface(
    modifier = finalModifier,
    shape = AppTheme.shapes.halfRoundedCorner,
    color = bgColor,
  ) {
    // Inside this block, `it` is the animated target state, not the outer loading parameter. The
    // outgoing and incoming content each render for their own state during the transition.
    AnimatedContent(targetState = loading) {
      Box(
        modifier = Modifier
          .defaultMinSize(minWidth = AppSpacing.buttonMinSize, minHeight = AppSpacing.buttonMinSize)
          .padding(horizontal = AppSpacing.buttonHorizontalPadding, vertical = AppSpacing.buttonVerticalPadding),
        contentAlignment = Alignment.Center
      ) {
        // The spinner and the Row are both children of a centre-aligned Box, so the spinner is
        // stacked over the invisible content instead of beside it.
        if (it) {
          CircularProgressIndicator(
            modifier = Modifier.progressSemantics().size(AppSpacing.buttonVerticalPadding),
            color = contentColor,
            strokeWidth = AppSpacing.progressStrokeWidth,
          )
        }
        Row(
          horizontalArrangement = Arrangement.Center,
          verticalAlignment = Alignment.CenterVertically
        ) {
          if (painter != null) {
            // useSpecialTint is checked first, so it wins even when the button is disabled.
            // Color.Unspecified makes Icon draw the painter's own colours untinted.
            val contentTint = when {
              useSpecialTint -> Color.Unspecified
              enabled -> contentColor
              else -> disabledContentColor
            }
            // Hidden rather than removed while loading, so the button keeps its size.
            Icon(
              painter = painter,
              contentDescription = null,
              modifier = Modifier.alpha(
                if (it) 0f else 1f,
              ),
              tint = contentTint
            )
            // The gap is only added when there is an icon, so a text-only button has no leading
            // space.
            HorizontalSpacer(AppSpacing.iconSpacing)
          }

          Text(
            text = text,
            modifier = Modifier.alpha(
              if (it) 0f else 1f,
            ),
            color = if (enabled) contentColor else disabledContentColor,
            style = textStyle,
          )
        }
      }
    }
  }
}

/**
 * Unlike PrimaryButton, the shape can be changed, the text style is fixed, and the icon is forced
 * to a set size.
 */
@Composable
public fun PrimaryButtonSmall(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  painter: Painter? = null,
  enabled: Boolean = true,
  loading: Boolean = false,
  shape: Shape = AppTheme.shapes.halfRoundedCorner,
  containerColor: Color = AppTheme.colors.primary,
  contentColor: Color = AppTheme.colors.onPrimary,
) {
  // The alpha is applied to the whole Surface, container included. A disabled button is shown at
  // 30% opacity with its usual colours, and loading alone leaves it fully opaque.
  val finalModifier =
    modifier
      .alpha(
        if (enabled) 1f else 0.3f
      )
      .bounceClick(enabled = enabled && !loading, onClick = onClick)
  Surface(
    modifier = finalModifier,
    shape = shape,
    color = containerColor,
  ) {
    AnimatedContent(targetState = loading) {
      Box(
        modifier = Modifier
          .defaultMinSize(minWidth = AppSpacing.smallButtonMinSize, minHeight = AppSpacing.smallButtonMinSize)
          .padding(horizontal = AppSpacing.iconSpacing, vertical = AppSpacing.smallButtonVerticalPadding),
        contentAlignment = Alignment.Center
      ) {
        if (it) {
          CircularProgressIndicator(
            modifier = Modifier.progressSemantics().size(AppSpacing.buttonVerticalPadding),
            color = contentColor,
            strokeWidth = AppSpacing.progressStrokeWidth,
          )
        }
        Row(
          horizontalArrangement = Arrangement.Center,
          verticalAlignment = Alignment.CenterVertically
        ) {
          // The lambda parameter is named `_` so that `it` inside still refers to the
          // AnimatedContent loading state used for the icon's alpha.
          painter?.let { _ ->
            Icon(painter = painter, contentDescription = null, modifier = Modifier.size(AppSpacing.buttonHorizontalPadding).alpha(if (it) 0f else 1f), tint = contentColor)
            HorizontalSpacer(AppSpacing.smallIconSpacing)
          }

          Text(
            text = text,
            modifier = Modifier.alpha(
              if (it) 0f else 1f,
            ),
            color = contentColor,
            style = AppTheme.typography.paragraphDefaultBold
          )
        }
      }
    }
  }
}

@Composable
public fun PrimaryButtonToolbar(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  loading: Boolean = false,
  containerColor: Color = AppTheme.colors.primary,
  contentColor: Color = AppTheme.colors.onPrimary,
) {
  // The minimum size is set on the outer modifier here, so the Surface itself is at least that
  // big. The other variants set their minimum on the inner Box.
  val finalModifier =
    modifier
      .sizeIn(minWidth = AppSpacing.toolbarButtonMinSize, minHeight = AppSpacing.toolbarButtonMinSize)
      .alpha(
        if (enabled) 1f else 0.3f
      )
      .bounceClick(enabled = enabled && !loading, onClick = onClick)
  Surface(
    modifier = finalModifier,
    shape = AppTheme.shapes.halfRoundedCorner,
    color = containerColor,
  ) {
    AnimatedContent(targetState = loading) {
      // Only horizontal padding is used. The height comes from the sizeIn minimum on the Surface
      // and the single line of text.
      Box(
        modifier = Modifier
          .padding(horizontal = AppSpacing.buttonVerticalPadding),
        contentAlignment = Alignment.Center
      ) {
        if (it) {
          CircularProgressIndicator(
            modifier = Modifier.progressSemantics().size(AppSpacing.iconSpacing),
            color = contentColor,
            strokeWidth = AppSpacing.progressStrokeWidth,
          )
        }

        // With maxLines = 1 and basicMarquee, a label too long for the toolbar scrolls sideways
        // instead of wrapping. The alpha test is written the other way round from the other
        // variants but gives the same result.
        Text(
          text = text,
          modifier = Modifier.alpha(
            if (!it) 1f else 0f
          ).basicMarquee(),
          color = contentColor,
          style = AppTheme.typography.paragraphDefaultBold,
          textAlign = TextAlign.Center,
          maxLines = 1
        )
      }
    }
  }
}
