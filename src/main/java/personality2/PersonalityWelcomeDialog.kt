/*
 * Shows an AlertDialog with the hub's title and subtitle and a single confirm button; back or
 * tapping outside calls onDismiss, the button calls onConfirm, and the caller must stop composing
 * it for it to go away.
 */
package personality2

import ai.elin.app.android.R
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.descriptors.PersonalityDescriptors
import app.theme.AppTheme

/** The hub's welcome on the first visit; dismissing and confirming both close it. */
@Composable
fun PersonalityWelcomeDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.confirm)) } },
        title = { Text(stringResource(PersonalityDescriptors.hubTitle)) },
        text = { Text(stringResource(PersonalityDescriptors.hubSubtitle)) },
        containerColor = AppTheme.colors.surface,
    )
}
