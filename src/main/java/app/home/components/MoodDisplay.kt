/*
 * Shows a fixed-height mood card that either invites the user to pick a mood or shows the chosen
 * one. Both the card and its trailing button pass taps to onMoodClick. Two remembered flags drive
 * the view: isExpanded starts the placeholder's spin and fade, and isMoodNull decides which branch
 * the Row renders. When a non-null mood arrives, the LaunchedEffect sets isExpanded at once but
 * clears isMoodNull only a second later, so the placeholder finishes its turn before the mood icon
 * fades and grows in. The button's label and color read mood directly, so they switch immediately.
 */
package app.home.components

import app.theme.AppTheme
import app.home2.Mood
import modifier.appClickable
import resources.Res
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * Renders the card for an optional mood. Null shows the placeholder texts and the add label; a
 * non-null value shows its icon, its title and the edit label.
 */
@Composable
fun MoodDisplay(
    mood: Mood?,
    onMoodClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Stan animacji
    var isMoodNull by remember { mutableStateOf(mood == null) }
    // isMoodNull above is remembered without a key, so it takes mood == null only at first
    // composition, and afterwards only the effect below changes it. isExpanded starts false, and
    // nothing in this function sets it back.
    var isExpanded by remember { mutableStateOf(false) }
    
    // Animowane wartości na podstawie stanu
    val iconRotation by animateFloatAsState(
        targetValue = if (isExpanded) 360f else 0f,
        animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing)
    )
    
    // Fades the placeholder out in 500 ms, half the spin time, so the icon is already invisible
    // for the last half turn.
    val iconAlpha by animateFloatAsState(
        targetValue = if (isExpanded) 0f else 1f,
        animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing)
    )
    
    // If the card first composes with a mood already set, isMoodNull is false from the start.
    // animateFloatAsState begins at its first target, so this scale and the alpha below show 1.2
    // and 1 at once without animating.
    val iconScale by animateFloatAsState(
        targetValue = if (!isMoodNull) 1.2f else 1f,
        animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing)
    )
    
    // Przezroczystość ikony wybranego nastroju
    val offset by animateFloatAsState(
        targetValue = if (!isMoodNull) 1f else 0f,
        animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing)
    )
    
    // Efekt dla obsługi wyboru nastroju
    LaunchedEffect(mood) {
        // Po wyborze nastroju ikona zastępcza się obraca, a po sekundzie pokazuje się nastrój
        if (mood != null) {
            // Starts the placeholder's 0 to 360 degree spin and its fade-out.
            isExpanded = true
            // Matches the 1000 ms spin, so the swap happens only once the full turn is done. A new
            // mood value restarts this effect and cancels a pending delay.
            delay(1000)
            // Switches the Row to the mood branch, which in turn starts the scale-up and the
            // fade-in.
            isMoodNull = false
        }
    }
    
    // clip comes before both backgrounds so they follow the 16 dp corners. The second background
    // lays a gradient from the mood color at 8% alpha to transparent over the first 100 px of
    // width. With no mood, both stops are transparent.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(AppTheme.colors.cardBackground)
            .fillMaxWidth()
            .height(88.dp)
            .appClickable { onMoodClick() }
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        if (mood != null) mood.color.copy(alpha = 0.08f) else Color.Transparent,
                        Color.Transparent
                    ),
                    startX = 0f,
                    endX = 100f
                )
            )
    ) {
        // The Column in each branch takes weight 1, which pushes the button to the end of the row.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The branch is chosen from the remembered flag, not from mood, so for one second
            // after a mood is picked the placeholder stays while the button already reads edit. In
            // the placeholder image the circle background comes before rotate and alpha, so the
            // circle stays opaque while only the icon spins and fades.
            if (isMoodNull) {
                // Placeholder icon with rotate and fade-out animations
                Image(
                    painter = painterResource(Res.drawable.mood_placeholder),
                    contentDescription = null,
                    modifier = Modifier
                        .size(56.dp)
                        .background(AppTheme.colors.cardBackground, CircleShape)
                        .rotate(iconRotation)
                        .alpha(iconAlpha)
                )
                
                Spacer(modifier = Modifier.width(8.dp))
                
                Column(
                    modifier = Modifier
                        .padding(8.dp)
                        .weight(1f)
                ) {
                    Text(
                        text = stringResource(Res.string.mood_title),
                        modifier = Modifier.fillMaxWidth(),
                        style = AppTheme.typography.titleMedium.copy(color = AppTheme.colors.textPrimary)
                    )
                    
                    Spacer(modifier = Modifier.height(4.dp))
                    
                    Text(
                        text = stringResource(Res.string.mood_subtitle),
                        modifier = Modifier.fillMaxWidth(),
                        style = AppTheme.typography.bodyMedium.copy(
                            color = AppTheme.colors.textSecondary,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                }
            } else if (mood != null) {
                // Display mood icon with animations
                Image(
                    painter = painterResource(mood.iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .scale(iconScale)
                        .alpha(offset)
                        .background(AppTheme.colors.cardBackground, CircleShape)
                )
                
                // The mood image above applies scale and alpha before its background. Unlike the
                // placeholder, its circle grows from 40 dp by 1.2 to about 48 dp and fades in
                // together with the icon.
                Spacer(modifier = Modifier.width(16.dp))
                
                Column(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .weight(1f)
                ) {
                    // Reuses the placeholder's heading; only the second line changes, to the
                    // mood's own title.
                    Text(
                        text = stringResource(Res.string.mood_title),
                        style = AppTheme.typography.titleMedium.copy(color = AppTheme.colors.textPrimary)
                    )
                    
                    Text(
                        text = stringResource(mood.title),
                        style = AppTheme.typography.bodyMedium.copy(
                            color = AppTheme.colors.textSecondary,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                }
            }
            
            // Action button
            Button(
                onClick = { onMoodClick() },
                modifier = Modifier
                    .height(34.dp)
                    .width(IntrinsicSize.Min),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (mood == null) 
                        AppTheme.colors.primary 
                    else 
                        AppTheme.colors.surface
                )
            ) {
                // Label and colors follow mood, not isMoodNull. Null gives the add text in white
                // on primary, and any mood gives the edit text in the secondary text color on
                // surface.
                Text(
                    text = if (mood != null) 
                        stringResource(Res.string.mood_edit_button) 
                    else 
                        stringResource(Res.string.mood_add_button),
                    style = AppTheme.typography.labelLarge.copy(
                        color = if (mood != null) AppTheme.colors.textSecondary else Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 0.sp,
                        lineHeight = 14.4.sp
                    )
                )
            }
        }
    }
}
