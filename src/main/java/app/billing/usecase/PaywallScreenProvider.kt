package app.billing.usecase

import paywall.PaywallStore
import usecase.FlowUseCase
import flow.f_2

class PaywallScreenProvider(
    private val paywallStore: PaywallStore,
): FlowUseCase<kotlin.Unit, Boolean>() {
    /**
     * Args are ignored; the flow is whatever paywallStore.screen() emits.
     */
    override fun create(args: kotlin.Unit): f_2<Boolean> {
        return paywallStore.screen()
    }
}
