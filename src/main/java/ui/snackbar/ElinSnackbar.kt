/*
 * Shows a timed snackbar that dismisses itself, and places a chat opener variant at the bottom of
 * a Box. SnackbarInBox picks which event to draw, fades it in and out, and hands it to
 * ChatOpenerSnackbar. ChatOpenerSnackbar sets up ElinSnackbar with a 30-second timeout, a
 * clickable body, a dismiss icon and the indicator icon. ElinSnackbar starts a one-shot timer that
 * calls onDismiss, then lays out its optional leading, main and trailing slots in a rounded row.
 */
package ui.snackbar

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import app.descriptors.DescriptorKeys
import androidx.compose.ui.res.painterResource
import app.theme.AppSpacing
import app.ui.ChatOpenerEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/**
 * This amount is taken off the bottom padding when a chat opener is shown. For example, a
 * bottomOffset of 16.dp becomes 10.dp, and 4.dp is raised to 0.dp by coerceAtLeast.
 */
internal val snackbarOffset = 6.dp

/**
 * The dismiss icon has its own clickable, so a tap on it calls onDismiss instead of the body's
 * onClicked. The leading slot is an empty lambda, which is not null, so it is still invoked.
 */
@Composable
private fun ChatOpenerSnackbar(
    text: String,
    onClicked: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) = ElinSnackbar(
    onDismiss = onDismiss,
    modifier = modifier.clickable(onClick = onClicked),
    showIcon = true,
    timeoutMillis = 30.seconds.inWholeMilliseconds,
    leadingContent = {},
    content = {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.inverseOnSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
    },
    trailingContent = {
        Icon(
            painter = painterResource(DescriptorKeys.instance.dismissIcon),
            contentDescription = null,
            modifier = Modifier.clickable { onDismiss() },
            tint = MaterialTheme.colorScheme.inverseOnSurface.copy(alpha = 0.6f)
        )
    }

)

@Composable
fun ElinSnackbar(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    showIcon: Boolean = false,
    timeoutMillis: Long = 3.seconds.inWholeMilliseconds,
    leadingContent: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    // Keyed on Unit, this effect runs once each time the snackbar enters composition. Later
    // changes to timeoutMillis or onDismiss do not restart it. If the snackbar leaves composition
    // first, the delay is cancelled and onDismiss is not called.
    LaunchedEffect(Unit) {
        delay(timeoutMillis)
        onDismiss()
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {

        Row(
            modifier = Modifier.clip(
                shape = MaterialTheme.shapes.medium
            ).background(color = MaterialTheme.colorScheme.inverseSurface)
                .padding(horizontal = AppSpacing.space16, vertical = AppSpacing.space12),
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.space8),
            verticalAlignment = Alignment.CenterVertically
        ) {
            leadingContent?.invoke()
            if (content != null) {
                // weight with fill = false lets long text shrink to the space that is left without
                // stretching short text, so the trailing slot stays in the row.
                Box(
                    content = { content.invoke() },
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier.weight(1f, fill = false)
                )
            }
            trailingContent?.invoke()


        }
        // The Column centers this icon below the bubble, and it uses the bubble's colour.
        if (showIcon) {
            Icon(
                painter = painterResource(DescriptorKeys.instance.indicatorIcon),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.inverseSurface,
            )
        }
    }
}

@Composable
fun BoxScope.SnackbarInBox(
    event: ChatOpenerEvent?,
    onClicked: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    bottomOffset: Dp = 0.dp,
) {
    // The last non-null event keeps being drawn while the snackbar fades out after a clear
    val lastEvent = remember { mutableStateOf(event) }
    // Remembers the newest non-null event so it can still be drawn after event becomes null.
    if (event != null) lastEvent.value = event
    val shownEvent = event ?: lastEvent.value
    // Chat opener snackbars show the indicator icon, so their offset is taken off the bottom padding
    val yOffset = when (shownEvent) {
        is ChatOpenerEvent.ChatOpener -> snackbarOffset
        else -> 0.dp
    }
    // Visibility needs a non-null event. When event is cleared, the fade-out keeps drawing
    // shownEvent, which holds the last remembered event.
    AnimatedVisibility(
        visible = event != null && visible,
        enter = fadeIn(),
        exit = fadeOut(),
        modifier = modifier
            .align(Alignment.BottomCenter)
            .padding(bottom = (bottomOffset - yOffset).coerceAtLeast(0.dp)),
    ) {
        when (shownEvent) {
            is ChatOpenerEvent.ChatOpener -> ChatOpenerSnackbar(
                shownEvent.message,
                onClicked = onClicked,
                onDismiss = onDismiss
            )

            // This branch is reached only when no non-null event has been seen since this
            // composable was first composed.
            null -> {}
        }
    }
}
