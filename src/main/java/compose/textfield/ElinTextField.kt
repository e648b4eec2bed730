/*
 * A Compose text field wraps OutlinedTextField and keeps its own TextFieldValue (text plus cursor
 * and selection), while the caller owns only a String. User edits update that local value first
 * and then reach the caller through onValueChange. Changes to value from outside are copied in by
 * an effect keyed on value. A non-null error marks the field as errored, shows the message under
 * it and plays an error haptic.
 */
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
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import app.analytics2.TrackedElement
import app.compose.extensions.uiTestTag
import app.haptic.toHapticFeedbackConstant
import app.theme.AppSpacing
import app.theme.AppTheme
import app.text.UiText
import app.text.asString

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
  error: UiText? = null,
  readOnly: Boolean = false,
  singleLine: Boolean = true,
) {
  // The String parameter cannot carry a selection, so the selection lives here; remember has no
  // key, so later values arrive only through the effect below.
  var text by remember { mutableStateOf(TextFieldValue(value)) }
  // Stays true while value is empty, so the first non-empty value, even if it comes late, still
  // gets the cursor placed at its end.
  var isFirstLoad by remember { mutableStateOf(true) }

  // Runs on first composition and on every change to value; after a user edit the caller echoes
  // the same string back, so neither branch changes the cursor.
  LaunchedEffect(value) {
    if (isFirstLoad && value.isNotEmpty()) {
      // For example, a first value of "abc" puts the cursor at offset 3 instead of 0.
      text = TextFieldValue(value, TextRange(value.length))
      isFirstLoad = false
    } else if (value != text.text) {
      // Only an outside change reaches here; copy replaces the text but keeps the current
      // selection.
      text = text.copy(text = value)
    }
  }

  val view = LocalView.current

  // Fires on first composition and on each later change of error; changing it back to null plays
  // nothing.
  LaunchedEffect(error) {
    if (error != null) {
      view.performHapticFeedback(ElinHapticFeedback.ERROR.toHapticFeedbackConstant())
    }
  }

  // Storing it before calling onValueChange keeps the new cursor position even before the caller
  // sends the string back.
  OutlinedTextField(
    value = text,
    onValueChange = {
      text = it
      onValueChange(it.text)
    },
    modifier = modifier.uiTestTag(TrackedElement.InputElement.InputInputElement).fillMaxWidth(),
    readOnly = readOnly,
    textStyle = AppTheme.typography.paragraphDefault,
    placeholder = {
      if (placeholder != null) {
        Text(
          text = placeholder,
          color = AppTheme.colors.onSurfaceVariant.copy(alpha = 0.3f),
          style = AppTheme.typography.paragraphDefault,
        )
      }
    },
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon,
    supportingText = {
      if (error != null) {
        // Tagged separately so tests can find the error message apart from the input.
        Text(
          text = error.asString(),
          modifier = Modifier.padding(top = AppSpacing.space4).uiTestTag(TrackedElement.InputElement.InputErrorElement),
          color = AppTheme.colors.error,
          style = AppTheme.typography.paragraphSmall,
        )
      }
    },
    isError = error != null,
    visualTransformation = visualTransformation,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = singleLine,
    shape = AppTheme.shapes.medium,
    colors = TextFieldDefaults.colors(
      focusedTextColor = AppTheme.colors.onSurface,
      unfocusedTextColor = AppTheme.colors.onSurface,
      focusedContainerColor = AppTheme.colors.surface,
      unfocusedContainerColor = AppTheme.colors.surface,
      errorContainerColor = AppTheme.colors.surface,
      // Read-only fields show no focus indicator
      focusedIndicatorColor = if (readOnly) Color.Transparent else AppTheme.colors.outline,
      unfocusedIndicatorColor = Color.Transparent,
      errorIndicatorColor = AppTheme.colors.error,
    ),
  )
}
