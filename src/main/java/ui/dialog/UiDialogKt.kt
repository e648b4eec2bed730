/*
 * Builds UiDialog values that have both a confirm and a cancel button. The two builders differ
 * only in the primary button's style. Both pass onDismiss to the dismiss button and, through
 * defaultAndroidProperties, to the dismiss request, so both paths run the same callback.
 */
package ui.dialog

import resources.Strings
import app.text.UiText

fun createDestructiveDialog(
	title: UiText,
	text: UiText,
	onConfirm: () -> Unit,
	onDismiss: () -> Unit,
	confirmButton: UiText = UiText.of(Strings.instance.confirm()),
	negativeButton: UiText = UiText.of(Strings.instance.cancel())
): UiDialog {
	return UiDialog(
		title = title,
		text = text,
		primaryButton = UiDialog.PrimaryButton.Destructive(
			action = onConfirm,
			title = confirmButton
		),
		dismissButton = UiDialog.DismissButton(
			action = onDismiss,
			title = negativeButton,
		),
		androidProperties = defaultAndroidProperties(onDismiss)
	)
}

fun createNormalDialog(
	title: UiText,
	text: UiText,
	onConfirm: () -> Unit,
	onDismiss: () -> Unit,
	confirmButton: UiText = UiText.of(Strings.instance.confirm()),
	negativeButton: UiText = UiText.of(Strings.instance.cancel())
): UiDialog {
	return UiDialog(
		title = title,
		text = text,
		primaryButton = UiDialog.PrimaryButton.Normal(
			action = onConfirm,
			title = confirmButton,
		),
		dismissButton = UiDialog.DismissButton(
			action = onDismiss,
			title = negativeButton,
		),
		androidProperties = defaultAndroidProperties(onDismiss)
	)
}

fun defaultAndroidProperties(onDismiss: () -> Unit) = UiDialog.AndroidProperties(
	dismissOnBackPress = true,
	dismissOnCLickOutside = true,
	dismissRequest = onDismiss
)
