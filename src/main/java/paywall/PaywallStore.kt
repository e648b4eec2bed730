package paywall

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the paywall is to be shown now: set by ShowPaywallUseCase, read by the root screen. */
class PaywallStore {
    private val shown = MutableStateFlow(false)

    fun setShown(show: Boolean) {
        shown.value = show
    }

    fun screen(): Flow<Boolean> = shown
}
