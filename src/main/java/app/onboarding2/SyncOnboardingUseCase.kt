package app.onboarding2

import app.onboarding.OnboardingStore
import mapping.OnboardingMapper
import network.api.ElinApiManager
import result.Result

class SyncOnboardingUseCase(
    private val elinApiManager: ElinApiManager,
    private val onboardingStore: OnboardingStore,
) : suspend () -> Unit {

    override suspend fun invoke() = execute()

    suspend fun execute() {
        val answers = onboardingStore.getAnswers()

        // Only answers not yet submitted are sent; with none, an empty body is still submitted.
        val body = answers
            .filter { !it.answerWasSubmitted }
            .map { OnboardingMapper.toSubmitBody(it) }

        val result = elinApiManager.submitOnboarding(body)

        // Only a submit that went through marks the answers as sent; otherwise they are sent again.
        if (result is Result.Success) onboardingStore.markSynced()
    }
}
