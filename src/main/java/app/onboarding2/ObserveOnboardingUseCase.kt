package app.onboarding2

import ai.elin.app.feature.data.model.ui.OnboardingState
import app.onboarding.OnboardingStore
import usecase.FlowUseCase
import kotlinx.coroutines.flow.Flow

class ObserveOnboardingUseCase(
    private val onboardingStore: OnboardingStore,
) : FlowUseCase<Unit, OnboardingState>() {

    /**
     * The argument is ignored; the flow comes straight from the store.
     */
    override fun execute(args: Unit): Flow<OnboardingState> {
        return onboardingStore.observe()
    }
}
