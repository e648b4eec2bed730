/*
 * Sends any stored onboarding answers that have not yet been submitted, then records onboarding as
 * finished; the class itself serves as a suspend function value. Only a successful submission
 * marks the store synced and saves the server's completed flag, while a failure is ignored and
 * Success is still returned.
 */
package app.onboarding2

import app.onboarding.OnboardingStore
import app.onboarding3.ApplicationPersistence
import result.Result
import mapping.OnboardingMapper
import network.api.ElinApiManager

class OnboardingSync(
    private val applicationPersistence: ApplicationPersistence,
    private val elinApiManager: ElinApiManager,
    private val onboardingStore: OnboardingStore,
) : suspend () -> Result<Unit> {

    override suspend operator fun invoke(): Result<Unit> {
        val answers = onboardingStore.getAnswers()
        val submitBodies = answers
            .filter { !it.answerWasSubmitted }
            .map(OnboardingMapper::toSubmitBody)

        // If there are no unsubmitted answers, no request is made.
        if (submitBodies.isNotEmpty()) {
            when (val response = elinApiManager.submitOnboarding(submitBodies)) {
                is Result.Success -> {
                    onboardingStore.markSynced()
                    applicationPersistence.setOnboardingFullyCompleted(response.value.completed)
                }

                is Result.Failure -> Unit
            }
        }
        // Marked as synced even when submitting the answers failed.
        applicationPersistence.setOnboardingFinished(true)
        return Result.Success(Unit)
    }
}
