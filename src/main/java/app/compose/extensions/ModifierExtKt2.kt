/*
 * Adds Modifier helpers for Compose UI. bounceClick passes one interaction source both to
 * clickable and to a coroutine that animates a shared scale, which graphicsLayer applies to width
 * and height; uiTestTag stacks semanticsTag with a test tag taken from the element's name.
 */
package app.compose.extensions

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import app.analytics2.TrackedElement

fun Modifier.bounceClick(
    scale: Float = 0.9f,
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier = composed {
    // Shared with clickable below, so its presses are the ones the effect observes.
    val interactionSource = remember { MutableInteractionSource() }
    val scalevector = remember { Animatable(1f) }
    LaunchedEffect(interactionSource) {
        // Press animates toward scale (0.9 gives 90% size), Release and Cancel back to 1f; since
        // animateTo suspends inside collect, a Release is handled only after the press animation
        // finishes.
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> scalevector.animateTo(scale)
                is PressInteraction.Release -> scalevector.animateTo(1f)
                is PressInteraction.Cancel -> scalevector.animateTo(1f)
            }
        }
    }

    this.graphicsLayer {
        val scaleValue = scalevector.value
        scaleX = scaleValue
        scaleY = scaleValue
    }.clickable(
        interactionSource = interactionSource,
        indication = null, //If you want to keep ripple, just remove
        enabled = enabled,
        onClick = onClick
    )
}


fun Modifier.uiTestTag(tag: TrackedElement): Modifier = composed {
    this
        .semanticsTag(tag)
        .testTag(tag.name)
}
