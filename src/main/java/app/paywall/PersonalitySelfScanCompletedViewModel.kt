/*
 * Handles the completed-scan screen's intents on BaseViewModel. OnAppeared runs the user use case
 * through execute and stores its value as hasSubscription in state. Primary opens the paywall
 * tagged as opened from the personality hub. Close, Back and Secondary all emit a single
 * NavigateBack effect.
 */
package app.paywall

import ai.elin.app.feature.analytics.ClickEvent
import app.billing.usecase.ShowPaywallUseCase
import app.session.ObserveUserUseCase
import app.ui.BaseViewModel

/** The screen shown when every question is answered: subscribers go back, others may open the paywall. */
class PersonalitySelfScanCompletedViewModel(
    private val observeUserSubscriptionUseCase: ObserveUserUseCase,
    private val showPaywallUseCase: ShowPaywallUseCase,
) : BaseViewModel<PersonalitySelfScanCompletedState, PersonalitySelfScanCompletedIntent>(PersonalitySelfScanCompletedState()) {

    override suspend fun handleEvent(event: PersonalitySelfScanCompletedIntent) {
        when (event) {
            // State changes only inside onSuccess; otherwise hasSubscription keeps its value from
            // PersonalitySelfScanCompletedState().
            PersonalitySelfScanCompletedIntent.OnAppeared -> execute(observeUserSubscriptionUseCase) {
                onSuccess { subscribed -> update { copy(hasSubscription = subscribed) } }
            }
            PersonalitySelfScanCompletedIntent.Primary ->
                showPaywallUseCase(true, ClickEvent.Paywall.Open.OpenFrom.PERSONALITY_HUB)
            // Secondary leaves the screen the same way as Close and Back, so the screen cannot
            // tell the three apart by the effect.
            PersonalitySelfScanCompletedIntent.Close,
            PersonalitySelfScanCompletedIntent.Back,
            PersonalitySelfScanCompletedIntent.Secondary -> effects.emit(PersonalitySelfScanCompletedEffect.NavigateBack)
        }
    }
}
