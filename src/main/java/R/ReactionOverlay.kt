/*
 * Shows a full-screen dimmed layer with a rounded row of icons, one per Reaction followed by a
 * copy icon, placed just under the chosen reply. ResourceIcon draws each icon from a drawable id.
 */
package R

import ai.elin.app.android.R
import ai.elin.app.feature.data.model.domain.chat.Reaction
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.reaction.toIcon
import app.theme.AppTheme
import app.ui.ChatMessages2.ElinMessages

/**
 * Over a dimmed screen, the reactions and the copy action for the reply at [positionY] (its top,
 * in pixels); a tap outside dismisses it.
 */
@Composable
fun ReactionOverlay(
    message: ElinMessages?,
    positionY: Float,
    height: Int,
    onDismiss: () -> Unit,
    onCopy: () -> Unit,
    onReaction: (Reaction) -> Unit,
) {
    // The whole layer is clickable, so a tap that no icon handles calls onDismiss.
    Box(
        Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.copy(alpha = 0.7f))
            .clickable(onClick = onDismiss),
    ) {
        // With no message, only the dim layer shows, and a tap still dismisses it.
        if (message == null) return@Box
        // The row's top sits height pixels below positionY: a reply at 400 px that is 120 px tall
        // puts the row at y = 520, and TopCenter centres it horizontally.
        Row(
            Modifier
                .offset { IntOffset(0, (positionY + height).toInt()) }
                .align(Alignment.TopCenter)
                .background(AppTheme.colors.surfaceVariant, RoundedCornerShape(24.dp))
                .padding(8.dp),
        ) {
            // Icons follow the order of Reaction.entries; a null tint keeps each reaction
            // drawable's own colours.
            Reaction.entries.forEach { reaction ->
                ResourceIcon(
                    reaction.toIcon(),
                    stringResource(reaction.description),
                    Modifier.padding(6.dp).size(28.dp).clickable { onReaction(reaction) },
                    null,
                )
            }
            // Unlike the reaction icons, the copy icon is tinted with the theme's text colour.
            ResourceIcon(R.drawable.copy_icon, stringResource(R.string.copy), Modifier.padding(6.dp).size(28.dp).clickable(onClick = onCopy), AppTheme.colors.text)
        }
    }
}

/** A drawable shown as an icon; a null [tint] keeps the drawable's own colours. */
@Composable
fun ResourceIcon(icon: Int, description: String, modifier: Modifier = Modifier, tint: Color? = null) {
    // Color.Unspecified makes Icon draw the drawable without any tint.
    Icon(painterResource(icon), description, modifier, tint ?: Color.Unspecified)
}
