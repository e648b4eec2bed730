/*
 * Exposes the store's stream of animation events as a flow use case and ignores its Unit argument.
 */
package app.onboarding2

import app.onboarding.OnboardingStore
import app.ui.AnimationEvent
import usecase.FlowUseCase
import kotlinx.coroutines.flow.Flow

class ObserveOnboardingUseCase(
    private val onboardingStore: OnboardingStore,
) : FlowUseCase<Unit, AnimationEvent>() {

    override fun execute(args: Unit): Flow<AnimationEvent> {
        return onboardingStore.observeAnimations()
    }
}
