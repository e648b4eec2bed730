/*
 * Shows a full-height modal bottom sheet where the user picks a mood on a slider and submits it as
 * an integer. MoodPickerDialog holds the selected mood and passes it to MoodSelector, which keeps
 * its own slider position. The slider thumb animates toward the touched value. An effect maps that
 * animated value back to a mood and reports it upward, where a haptic plays and the dialog's state
 * changes. The selected mood's color tints the sheet's gradient and the animated submit button.
 */
package app.home.components

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ai.elin.app.feature.data.model.ui.ElinHapticFeedback
import buttons.PrimaryButton
import app.descriptors.StringDescriptors
import app.haptic.toHapticFeedbackConstant
import app.home2.Mood
import app.theme.AppSpacing
import app.theme.AppTheme
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * Nothing is drawn while isVisible is false. The submit button is disabled while isLoading is
 * true, so taps during a submission do nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MoodPickerDialog(
  initialMood: Mood,
  isVisible: Boolean,
  onDismiss: () -> Unit,
  isLoading: Boolean,
  onSubmitMood: (Int) -> Unit,
  modifier: Modifier = Modifier,
) {
  // Because this state is remembered, initialMood is read only on first composition. Later changes
  // to the argument are ignored while this composable stays composed.
  var selectedMood by remember { mutableStateOf(initialMood) }
  // Skipping the partially expanded state makes the sheet open straight to full height.
  val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
  // The host View is kept only to trigger haptic feedback when the mood changes.
  val haptic = LocalView.current

  if (isVisible) {
    ModalBottomSheet(
      onDismissRequest = { onDismiss() },
      modifier = modifier.padding(horizontal = AppSpacing.space8, vertical = AppSpacing.space32),
      sheetState = sheetState,
      sheetMaxWidth = Dp.Unspecified,
      shape = RoundedCornerShape(26.dp),
      containerColor = AppTheme.colors.background,
      scrimColor = Color.Black.copy(alpha = 0.7f),
      dragHandle = null,
    ) {
      // The gradient starts as the mood color at 20% alpha and fades to transparent over the first
      // 400 pixels. startY and endY are pixel values, not dp.
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .background(
            brush = Brush.verticalGradient(
              colors = listOf(selectedMood.color.copy(alpha = 0.2f), Color.Transparent),
              startY = 0f,
              endY = 400f,
            ),
            shape = RoundedCornerShape(26.dp),
          ),
      ) {
        Column(
          modifier = Modifier.fillMaxWidth().padding(AppSpacing.space16),
          horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          // The close button calls the same onDismiss as a scrim tap or swipe-down, so the caller
          // handles both dismissal paths in one place.
          IconButton(
            onClick = { onDismiss() },
            modifier = Modifier.align(Alignment.End).background(AppTheme.colors.surface, CircleShape),
          ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
          }

          // A selection haptic fires before each state update. The update then recolors the
          // gradient, the button and the selector's icon and label.
          MoodSelector(selectedMood = selectedMood) {
            haptic.performHapticFeedback(ElinHapticFeedback.SELECTION_CHANGED.toHapticFeedbackConstant())
            selectedMood = it
          }

          // When the mood changes, the button color fades to the new mood's color over 300 ms
          // instead of switching at once.
          val buttonColor by animateColorAsState(
            targetValue = selectedMood.color,
            animationSpec = tween(durationMillis = 300),
          )

          Spacer(modifier = Modifier.height(AppSpacing.space32))

          // The caller receives the mood's integer value, not the Mood object.
          PrimaryButton(
            text = stringResource(StringDescriptors.submit()),
            onClick = { onSubmitMood(selectedMood.moodInt) },
            modifier = Modifier.fillMaxWidth(),
            enabled = !isLoading,
            loading = isLoading,
            containerColor = buttonColor,
            contentColor = AppTheme.colors.onPrimary,
          )
        }
      }
    }
  }
}

/**
 * The slider position starts at selectedMood's index in Mood.all and is only ever changed by the
 * slider itself. If the mood isn't in the list, indexOf returns -1. The effect below then clamps
 * that to index 0 and reports the first mood.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MoodSelector(selectedMood: Mood, onMoodSelected: (Mood) -> Unit) {
  var sliderPosition by remember { mutableStateOf(Mood.all.indexOf(selectedMood).toFloat()) }
  val animatedPosition by animateFloatAsState(
    targetValue = sliderPosition,
    animationSpec = tween(durationMillis = 300),
  )

  val infiniteTransition = rememberInfiniteTransition()

  // The mood icon turns a full 360 degrees every 15 seconds at constant speed, then restarts from
  // 0.
  val rotation by infiniteTransition.animateFloat(
    initialValue = 0f,
    targetValue = 360f,
    animationSpec = infiniteRepeatable(
      tween(15000, easing = LinearEasing),
      RepeatMode.Restart,
    ),
    label = "",
  )

  // The effect relaunches on every animation frame, so moods are reported while the thumb is still
  // moving, including moods passed on the way. For example, with five moods and a drag from 0 to
  // 4, a frame at 2.7 truncates to index 2. The last mood is reached only when the value lands on
  // 4.0. The inequality check stops the same mood from being reported again.
  LaunchedEffect(animatedPosition) {
    // Truncate the animated slider position to a mood index
    val index = animatedPosition.toInt().coerceIn(0, Mood.all.size - 1)
    if (Mood.all[index] != selectedMood) {
      onMoodSelected(Mood.all[index])
    }
  }

  Column(
    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // Rotating mood icon
    Crossfade(targetState = selectedMood.iconRes) { iconRes ->
      Image(
        painter = painterResource(iconRes),
        contentDescription = stringResource(selectedMood.title),
        modifier = Modifier.size(112.dp).rotate(rotation),
      )
    }

    Spacer(modifier = Modifier.height(AppSpacing.space40))

    // Mood label
    Text(
      text = stringResource(selectedMood.title),
      color = AppTheme.colors.onSurface,
      style = AppTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
    )

    Spacer(modifier = Modifier.height(AppSpacing.space32))

    // Mood slider
    Slider(
      value = animatedPosition,
      onValueChange = { sliderPosition = it },
      modifier = Modifier
        .fillMaxWidth()
        .background(AppTheme.colors.surface, RoundedCornerShape(12.dp))
        .padding(horizontal = AppSpacing.space12),
      colors = SliderDefaults.colors(
        thumbColor = Color.White,
        activeTrackColor = Color.Transparent,
        activeTickColor = Color.Transparent,
        inactiveTrackColor = Color.Transparent,
        inactiveTickColor = Color.Transparent,
        disabledActiveTrackColor = Color.Transparent,
        disabledActiveTickColor = Color.Transparent,
        disabledInactiveTrackColor = Color.Transparent,
        disabledInactiveTickColor = Color.Transparent,
      ),
      steps = Mood.all.size - 2,
      thumb = {
        Box(modifier = Modifier.size(24.dp).background(Color.White, CircleShape))
      },
      valueRange = 0f..(Mood.all.size - 1).toFloat(),
    )

    Spacer(modifier = Modifier.height(AppSpacing.space8))

    // Labels for the slider ends
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The left label sits at the index-0 end of the slider, and the right label at the last
      // index.
      Text(
        stringResource(StringDescriptors.negative()).uppercase(),
        style = AppTheme.typography.labelSmall.copy(color = AppTheme.colors.onSurfaceVariant),
      )
      Text(
        stringResource(StringDescriptors.positive()).uppercase(),
        style = AppTheme.typography.labelSmall.copy(color = AppTheme.colors.onSurfaceVariant),
      )
    }
  }
}
