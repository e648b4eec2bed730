/*
 * Lists what the delete-account screen sends its view model, and the one-shot effects it gets
 * back: dismissal or a completed deletion.
 */
package app.deleteaccount

import app.ui.UiEvent

sealed interface DeleteAccountIntent : UiEvent {
    data object ScreenView : DeleteAccountIntent
    data object Confirm : DeleteAccountIntent
    data object Dismiss : DeleteAccountIntent
    data object Delete : DeleteAccountIntent
}

sealed interface DeleteAccountEffect {
    data object Dismiss : DeleteAccountEffect
    data object AccountDeleted : DeleteAccountEffect
}
