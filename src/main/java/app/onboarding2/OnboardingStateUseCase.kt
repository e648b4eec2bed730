/*
 * Returns the locally stored onboarding answers, always as a success and without filtering by
 * whether they were submitted.
 */
package app.onboarding2

import ai.elin.app.persistence.data.model.onboarding.OnboardingAnswer
import app.onboarding.OnboardingStore
import result.Result

class OnboardingStateUseCase(
    private val onboardingStore: OnboardingStore,
) : suspend () -> Result<List<OnboardingAnswer>> {

    override suspend fun invoke(): Result<List<OnboardingAnswer>> = execute()

    suspend fun execute(): Result<List<OnboardingAnswer>> = Result.success(onboardingStore.getAnswers())
}
