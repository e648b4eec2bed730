/*
 * Draws a toast message and shows it, animated, at the top of a Box. ToastInBox reads visible,
 * message and pinned from a ToastState. Because those fields are Compose state, any write to them
 * recomposes the toast, and a pinned toast uses the inverted colors. autoHide is the timing
 * helper: it reports visible at once, then reports hidden after a delay, and the caller stores
 * each report in the state.
 */
package app.toast2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppSpacing
import app.theme.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.text.asString

@Composable
fun ElinToast(
    text: String,
    modifier: Modifier = Modifier,
    inverted: Boolean = false,
) {
    // When inverted, the accent is the fill and the normal background color becomes the text
    // color. Otherwise onBackground text sits on the background.
    val background = if (inverted) AppTheme.colors.accent else AppTheme.colors.background
    val content = if (inverted) AppTheme.colors.background else AppTheme.colors.onBackground

    // The horizontal padding on the Surface keeps the toast 16 spacing units in from each edge of
    // its slot, and the inner padding sets the space around the text.
    Surface(
        modifier = modifier.padding(horizontal = AppSpacing.space16),
        shape = AppTheme.shapes.medium,
        color = background,
        contentColor = content,
        tonalElevation = AppSpacing.space40,
        shadowElevation = AppSpacing.space8,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = AppSpacing.space16, vertical = AppSpacing.space12),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.paragraphDefault,
        )
    }
}

@Composable
fun BoxScope.ToastInBox(
    toastState: ToastState,
    modifier: Modifier = Modifier,
) {
    AnimatedVisibility(
        visible = toastState.visible,
        modifier = modifier
            .align(Alignment.TopCenter)
            .padding(top = AppSpacing.space76),
        enter = fadeIn(initialAlpha = 0f) + slideInVertically(initialOffsetY = { -it }),
        exit = fadeOut(targetAlpha = 0f) + slideOutVertically(targetOffsetY = { -it }),
    ) {
        ElinToast(
            text = toastState.message.asString(),
            inverted = toastState.pinned,
        )
    }
}

// Reports the toast as visible, then hidden again after three seconds.
fun CoroutineScope.autoHide(
    onVisibleChange: (Boolean) -> Unit,
) {
    onVisibleChange(true)
    // The hide runs in the receiver scope, so it is dropped if that scope is cancelled first. Each
    // call starts its own timer and cancels none, so a timer from an earlier call can report
    // hidden while a later toast is still showing.
    launch {
        delay(3_000)
        onVisibleChange(false)
    }
}
