/*
 * Records in application persistence that the intro paywall was shown by always writing true.
 */
package app.billing.usecase

import app.onboarding3.ApplicationPersistence

class SetIntroPaywallShowedUseCase(
    private val applicationPersistence: ApplicationPersistence,
) : suspend () -> Unit {
    override suspend fun invoke() {
        applicationPersistence.setIntroPaywallShowed(true)
    }
}
