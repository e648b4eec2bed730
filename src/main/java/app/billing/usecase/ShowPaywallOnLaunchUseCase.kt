/*
 * Decides at launch whether the welcome paywall appears and delegates to ShowPaywallUseCase with
 * the WELCOME origin.
 */
package app.billing.usecase

import ai.elin.app.feature.analytics.ClickEvent
import app.onboarding3.ApplicationPersistence
import app.user.UserPersistenceWrapper
import platform.Platform

class ShowPaywallOnLaunchUseCase(
    private val applicationPersistence: ApplicationPersistence,
    private val platform: Platform,
    private val showPaywallUseCase: ShowPaywallUseCase,
    private val userStore: UserPersistenceWrapper,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val session = userStore.getSession()
        // Plus users are always suppressed. A null session falls through to the platform config
        // flag.
        val doNotShof =
            if (session?.isPlusUser == true) true else !platform.config().showPaywall
        // ShowPaywallUseCase sets the intro flag on every call. Later launches therefore pass
        // false, as long as persistence returns the stored value.
        showPaywallUseCase(
            showPaywall = !doNotShof && !applicationPersistence.isIntroPaywallShowed(),
            openedFrom = ClickEvent.Paywall.Open.OpenFrom.WELCOME,
        )
    }
}
