package compose.textfield

import ai.elin.app.feature.data.model.ui.ElinHapticFeedback
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import app.analytics2.TrackedElement
import app.compose.extensions.uiTestTag
import app.haptic.HapticFeedbackMapper
import app.theme.ElinSpacing
import app.theme.ElinTheme
import app.ui.ElinError
import app.ui.errorMessage

@Composable
fun ElinTextField(
  value: String,
  onValueChange: (String) -> Unit,
  keyboardOptions: KeyboardOptions,
  modifier: Modifier = Modifier,
  placeholder: String? = null,
  keyboardActions: KeyboardActions = KeyboardActions.Default,
  visualTransformation: VisualTransformation = VisualTransformation.None,
  trailingIcon: (@Composable () -> Unit)? = null,
  leadingIcon: (@Composable () -> Unit)? = null,
  error: ElinError? = null,
  readOnly: Boolean = false,
  singleLine: Boolean = true,
) {
  // Only the first value is remembered here; the effect below applies later changes.
  var text by remember { mutableStateOf(TextFieldValue(value)) }
  // Stays true while value is empty, so a value that arrives later still gets the cursor placed at
  // its end.
  var isFirstLoad by remember { mutableStateOf(true) }

  // Syncs outside changes of value into the local field state. The first non-empty value puts the
  // cursor at its end. For example, "abc" gives a cursor at 3. Later changes keep the current
  // selection and replace only the text.
  LaunchedEffect(value) {
    if (isFirstLoad && value.isNotEmpty()) {
      text = TextFieldValue(value, TextRange(value.length))
      isFirstLoad = false
    } else if (value != text.text) {
      text = text.copy(text = value)
    }
  }

  val haptic = LocalHapticFeedback.current

  // Keyed on error, so the vibration fires once per new non-null error, not on every
  // recomposition, and clearing it stays silent.
  LaunchedEffect(error) {
    if (error != null) {
      haptic.performHapticFeedback(HapticFeedbackMapper.map(ElinHapticFeedback.ERROR))
    }
  }

  OutlinedTextField(
    value = text,
    onValueChange = {
      text = it
      onValueChange(it.text)
    },
    modifier = uiTestTag(
      modifier = modifier,
      element = TrackedElement.InputElement.InputInputElement,
    ).fillMaxWidth(),
    readOnly = readOnly,
    textStyle = ElinTheme.typography.toTextStyle(),
    placeholder = {
      if (placeholder != null) {
        Text(
          text = placeholder,
          color = ElinTheme.colors.onSurfaceVariant.copy(alpha = 0.3f),
          style = ElinTheme.typography.toTextStyle(),
        )
      }
    },
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon,
    supportingText = {
      if (error != null) {
        Text(
          text = errorMessage(error),
          modifier = uiTestTag(
            modifier = Modifier.padding(top = ElinSpacing.space4),
            element = TrackedElement.InputElement.InputErrorElement,
          ),
          color = ElinTheme.colors.error,
          style = ElinTheme.typography.toSupportingTextStyle(),
        )
      }
    },
    isError = error != null,
    visualTransformation = visualTransformation,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = singleLine,
    shape = ElinTheme.shapes.toShape(),
    colors = TextFieldDefaults.colors(
      focusedTextColor = ElinTheme.colors.onSurface,
      unfocusedTextColor = ElinTheme.colors.onSurface,
      focusedContainerColor = ElinTheme.colors.surface,
      unfocusedContainerColor = ElinTheme.colors.surface,
      errorContainerColor = ElinTheme.colors.surface,
      // Read-only fields show no focus indicator
      focusedIndicatorColor = if (readOnly) Color.Transparent else ElinTheme.colors.outline,
      unfocusedIndicatorColor = Color.Transparent,
      errorIndicatorColor = ElinTheme.colors.error,
    ),
  )
}
