/*
 * Drives the delete-account screen, turning each intent from handleEvent into analytics tracking,
 * a one-shot effect or the deletion call. The state's hasSubscription comes from the user observer
 * started in init, while loading is owned by deleteUser. Deletion marks the state as loading and
 * calls the delete use case. It then either shows an error toast or emits AccountDeleted, and
 * clears loading afterwards. Effects go out through the shared effects flow of BaseViewModel.
 */
package app.deleteaccount

import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.analytics.ScreenEvent
import androidx.lifecycle.viewModelScope
import app.analytics.ClickEventTracker
import app.analytics.ScreenEventTracker
import app.session.ObserveUserUseCase
import app.toast.ShowToastUseCase
import co.touchlab.kermit.Logger
import app.error.ErrorDialogMapper.resolveErrorTitle
import kotlinx.coroutines.launch
import app.ui.BaseViewModel
import result.Result

class DeleteAccountViewModel(
    private val deleteUserUseCase: DeleteUserUseCase,
    private val observeUserSubscriptionUseCase: ObserveUserUseCase,
    private val showToastUseCase: ShowToastUseCase,
    private val trackEventUseCase: ClickEventTracker,
    private val trackScreenEventUseCase: ScreenEventTracker,
) : BaseViewModel<DeleteAccountState, DeleteAccountIntent>(DeleteAccountState.initial()) {

    private val logger = Logger.withTag("DeleteAccountViewModel")

    /**
     * Observation starts when the view model is created, so hasSubscription can change at any time
     * a success arrives, regardless of which intents are sent.
     */
    init {
        viewModelScope.launch {
            execute(observeUserSubscriptionUseCase) {
                onSuccess { applySubscription(it) }
            }
        }
    }

    override suspend fun handleEvent(intent: DeleteAccountIntent) {
        when (intent) {
            DeleteAccountIntent.ScreenView -> trackScreenViewEvent()
            DeleteAccountIntent.Confirm -> confirm()
            DeleteAccountIntent.Dismiss -> dismiss()
            DeleteAccountIntent.Delete -> deleteUser()
        }
    }

    private fun trackScreenViewEvent() {
        trackScreenEventUseCase.trackScreen(ScreenEvent.DELETE_ACCOUNT)
    }

    private fun applySubscription(hasSubscription: Boolean) {
        update { copy(hasSubscription = hasSubscription) }
    }

    private suspend fun dismiss() {
        effects.emit(DeleteAccountEffect.Dismiss)
        trackEventUseCase.trackClick(ClickEvent.DeleteAccount.Dismiss)
    }

    /**
     * Confirm emits the same Dismiss effect as dismiss(); only the tracked click event differs.
     */
    private suspend fun confirm() {
        effects.emit(DeleteAccountEffect.Dismiss)
        trackEventUseCase.trackClick(ClickEvent.DeleteAccount.Confirm)
    }

    private suspend fun deleteUser() {
        // The click is tracked before the deletion starts, so it is recorded whatever the outcome.
        trackEventUseCase.trackClick(ClickEvent.DeleteAccount.Delete)

        update { copy(loading = true) }

        when (val result = deleteUserUseCase()) {
            is Result.Failure -> {
                val error = result.error
                // A failure is shown as a non-inverted toast; success emits AccountDeleted.
                showToastUseCase(
                    ShowToastUseCase.Args(
                        text = resolveErrorTitle(error),
                        inverted = false,
                    ),
                )
            }

            is Result.Success -> {
                logger.d { "Account was successfully deleted" }
                effects.emit(DeleteAccountEffect.AccountDeleted)
            }
        }

        // Runs after either branch, so loading returns to false both after an error toast and
        // after AccountDeleted has been emitted.
        update { copy(loading = false) }
    }
}
