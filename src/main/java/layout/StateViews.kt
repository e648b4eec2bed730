/*
 * Stock views for the loading and error states: a centred spinner, and a centred column with the
 * error text and a retry button.
 */
package layout

import ai.elin.app.android.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.text.asString
import app.ui.UiError
import buttons.PrimaryButton

/** The default loading and error views of [StateLayout]. */
object StateViews {

  @Composable
  fun LoadingIndicator(modifier: Modifier = Modifier) {
    // The caller's modifier sets the box's size, and the spinner sits in its center.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
      CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
    }
  }

  /** The error's title and message, and a button that calls [onRetry]. */
  @Composable
  fun ErrorView(
    error: UiError,
    modifier: Modifier = Modifier,
    onRetry: () -> Unit,
  ) {
    // Children sit 16dp apart, and the group as a whole is centred vertically in the column.
    Column(
      modifier = modifier,
      verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // The title always shows; the message line appears only when message is not null.
      Text(error.title.asString(), textAlign = TextAlign.Center, style = MaterialTheme.typography.titleMedium)
      error.message?.let {
        Text(it.asString(), textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
      }
      // The button label comes from the try_again resource, and onRetry is passed through as it
      // is.
      PrimaryButton(text = stringResource(R.string.try_again), onClick = onRetry)
    }
  }
}
