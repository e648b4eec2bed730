package app.onboarding2

import app.onboarding.OnboardingStore
import app.usecase.FlowUseCase
import kotlinx.coroutines.flow.Flow

class ObserveOnboardingUseCase(
    private val onboardingStore: OnboardingStore,
) : FlowUseCase<Unit, OnboardingState>() {

    /**
     * The argument is ignored; the flow comes straight from the store.
     */
    override fun observe(args: Unit): Flow<OnboardingState> {
        return onboardingStore.observe()
    }
}
