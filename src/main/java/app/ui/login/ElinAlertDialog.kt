/*
 * Renders a UiDialog as a Material 3 alert dialog in the app theme. The title always shows, while
 * body text and the dismiss button appear only when the UiDialog supplies them. The confirm
 * button's fill depends on whether the primary button is Destructive or Normal. Every text and
 * button is tagged through trackElement with its own TrackedElement, and back-press, outside-click
 * and dismiss-request behaviour all come from uiDialog.androidProperties.
 */
package app.ui.login

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import app.analytics2.TrackedElement
import app.theme.AppTheme
import buttons.PrimaryButtonSmall
import app.text.asString
import tracking.trackElement
import ui.dialog.UiDialog

/**
 * The caller's modifier goes only on the dialog container; inner texts and buttons start from a
 * fresh Modifier that carries only their tracking tag.
 */
@Composable
fun ElinAlertDialog(
    uiDialog: UiDialog,
    modifier: Modifier = Modifier
) {
    // Passed as tonalElevation, which in Material 3 tints the container surface rather than
    // casting a shadow.
    val elevation = 4.dp
    val textColor = AppTheme.colors.textPrimary
    val titleColor = AppTheme.colors.textPrimary

    // The dialog stays shown while it is composed, so onDismissRequest has to remove it from
    // composition for a back press or outside click to close it.
    AlertDialog(
        onDismissRequest = uiDialog.androidProperties.dismissRequest,
        text = uiDialog.text?.let {
            // A null text leaves the text slot null, so the dialog lays out with no body area.
            @Composable {
                Text(
                    text = it.asString(),
                    style = AppTheme.typography.paragraphDefault,
                    modifier = Modifier.trackElement(TrackedElement.DialogElement.DialogTextElement)
                )
            }
        },
        title = {
            Text(
                text = uiDialog.title.asString(),
                style = AppTheme.typography.heading2,
                modifier = Modifier.trackElement(TrackedElement.DialogElement.DialogTitleElement)
            )
        },
        dismissButton = uiDialog.dismissButton?.let { dismissButton ->
            @Composable {
                // The dismiss button has a transparent container and an uppercased title.
                PrimaryButtonSmall(
                    modifier = Modifier.trackElement(TrackedElement.DialogElement.DialogCancelElement),
                    text = dismissButton.title.asString().uppercase(),
                    containerColor = Color.Transparent,
                    onClick = dismissButton.action
                )
            }
        },
        confirmButton = {
            when (val confirmAction = uiDialog.primaryButton) {
                is UiDialog.PrimaryButton.Destructive -> {
                    // Destructive fills with the theme's destructive colour, while Normal is
                    // transparent like dismiss; both share the DialogConfirmElement tag, so
                    // tracking does not separate them.
                    PrimaryButtonSmall(
                        modifier = Modifier.trackElement(TrackedElement.DialogElement.DialogConfirmElement),
                        text = confirmAction.title.asString().uppercase(),
                        containerColor = AppTheme.colors.destructive,
                        onClick = confirmAction.action
                    )
                }

                is UiDialog.PrimaryButton.Normal -> {
                    PrimaryButtonSmall(
                        modifier = Modifier.trackElement(TrackedElement.DialogElement.DialogConfirmElement),
                        text = confirmAction.title.asString().uppercase(),
                        containerColor = Color.Transparent,
                        onClick = confirmAction.action
                    )
                }
            }
        },
        titleContentColor = titleColor,
        textContentColor = textColor,
        tonalElevation = elevation,
        modifier = modifier,
        properties = DialogProperties(
            dismissOnBackPress = uiDialog.androidProperties.dismissOnBackPress,
            dismissOnClickOutside = uiDialog.androidProperties.dismissOnCLickOutside
        )
    )
}
