/*
 * Forwards one animation event to the store's showAnimation and always reports success, so callers
 * cannot tell whether the store acted on it.
 */
package app.onboarding2

import app.onboarding.OnboardingStore
import app.ui.AnimationEvent
import result.Result

class ResetOnboardingUseCase(
    private val onboardingStore: OnboardingStore,
) : suspend (AnimationEvent) -> Result<Unit> {

    override suspend fun invoke(event: AnimationEvent): Result<Unit> = execute(event)

    suspend fun execute(
        event: AnimationEvent,
    ): Result<Unit> {

        onboardingStore.showAnimation(event)

        return Result.Success(
            Unit,
        )
    }
}
