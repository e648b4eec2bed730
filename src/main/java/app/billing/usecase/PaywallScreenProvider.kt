/*
 * Exposes the paywall store's Boolean screen flow as a FlowUseCase that takes Unit and adds no
 * logic.
 */
package app.billing.usecase

import paywall.PaywallStore
import usecase.FlowUseCase
import kotlinx.coroutines.flow.Flow

class PaywallScreenProvider(
    private val paywallStore: PaywallStore,
): FlowUseCase<kotlin.Unit, Boolean>() {
    override fun execute(args: kotlin.Unit): Flow<Boolean> {
        return paywallStore.screen()
    }
}
