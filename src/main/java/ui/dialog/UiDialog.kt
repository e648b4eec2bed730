/*
 * Holds a dialog as data: a title, optional text, a primary button that is Normal or Destructive,
 * an optional dismiss button, and Android dismissal flags with a dismiss callback.
 */
package ui.dialog

import app.text.UiText

data class UiDialog(
	val title: UiText,
	val text: UiText?,
	val primaryButton: PrimaryButton,
	val dismissButton: DismissButton?,
	val androidProperties: AndroidProperties,
) {
	data class AndroidProperties(
		val dismissOnBackPress: Boolean,
		val dismissOnCLickOutside: Boolean,
		val dismissRequest: () -> Unit,
	)

	interface DialogButton {
		val title: UiText
		val action: () -> Unit
	}

	data class DismissButton(
		override val title: UiText,
		override val action: () -> Unit
	) : DialogButton

	/**
	 * Sealed, so a when over the two button styles needs no else branch.
	 */
	sealed class PrimaryButton : DialogButton {
		data class Normal(
			override val title: UiText,
			override val action: () -> Unit
		) : PrimaryButton()

		data class Destructive(
			override val title: UiText,
			override val action: () -> Unit
		) : PrimaryButton()
	}
}
