/*
 * Building blocks for a login sheet: a top row with an optional back button and a close button, a
 * modifier that swallows touches, a progress indicator with a caption, and a password field with a
 * show/hide toggle. The pieces share no state, and each caller wires its own callbacks. The
 * password field keeps only its visibility flag, while the text and its error stay with the
 * caller. A caller can stack a loading indicator over a form and apply blockInput to the form, so
 * the form can't be used while it is sent.
 */
package app.ui.login

import ai.elin.app.android.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.text.UiText
import buttons.CircleButton
import compose.textfield.ElinTextField

/** The login sheet's top row: a back button when [onBack] is given, and a close button at the end. */
@Composable
fun LoginDialogTopBar(
  onDismiss: () -> Unit,
  modifier: Modifier = Modifier,
  onBack: (() -> Unit)? = null,
) {
  Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
    // The back button is composed only when onBack is non-null, and it comes before the spacer so
    // it sits at the start.
    onBack?.let { CircleButton(icon = R.drawable.ic_arrow_back, onClick = it) }
    // The weighted spacer takes all the leftover width, so the close button stays at the end even
    // when there is no back button.
    Spacer(Modifier.weight(1f))
    CircleButton(icon = R.drawable.ic_close, onClick = onDismiss)
  }
}

/** While [blocked], takes every touch before the content under it, so a hidden form can't be used. */
fun Modifier.blockInput(blocked: Boolean): Modifier = if (!blocked) this else pointerInput(Unit) {
  // The Initial pass delivers events here before the children see them, and consuming every change
  // leaves the children's gesture detectors only consumed events. The loop never exits on its own.
  // When blocked turns false the chain no longer contains this pointerInput, so its coroutine is
  // cancelled.
  awaitPointerEventScope {
    while (true) awaitPointerEvent(PointerEventPass.Initial).changes.forEach { it.consume() }
  }
}

/** A spinner with [text] under it, shown in place of a login form while it is sent. */
@Composable
fun LoginLoadingIndicator(
  text: String,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
    // With an empty text only the spinner is composed, so spacedBy adds no 16dp gap below it.
    if (text.isNotEmpty()) {
      Text(text = text, style = MaterialTheme.typography.bodyMedium)
    }
  }
}

/** A password field whose end icon shows or hides the password. */
@Composable
fun LoginPasswordField(
  label: String,
  value: String,
  onValueChange: (String) -> Unit,
  modifier: Modifier = Modifier,
  errorText: UiText? = null,
  imeAction: ImeAction = ImeAction.Done,
  keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
  // rememberSaveable keeps the flag across configuration changes. Each field starts hidden and has
  // its own flag.
  var passwordVisible by rememberSaveable { mutableStateOf(false) }
  // Password keyboard type with no capitalization or autocorrect, so the keyboard neither changes
  // nor suggests what is typed.
  ElinTextField(
    value = value,
    onValueChange = onValueChange,
    keyboardOptions = KeyboardOptions(
      capitalization = KeyboardCapitalization.None,
      autoCorrectEnabled = false,
      keyboardType = KeyboardType.Password,
      imeAction = imeAction,
    ),
    modifier = modifier,
    placeholder = label,
    keyboardActions = keyboardActions,
    visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
    trailingIcon = {
      IconButton(onClick = { passwordVisible = !passwordVisible }) {
        // The icon follows the flag. While it is false the text is masked and the hidden icon is
        // shown, and one tap flips both.
        Icon(
          painter = painterResource(if (passwordVisible) R.drawable.password_shown_icon else R.drawable.password_hidden_icon),
          contentDescription = null,
        )
      }
    },
    error = errorText,
  )
}
