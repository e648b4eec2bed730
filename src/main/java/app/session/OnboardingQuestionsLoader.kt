/*
 * Loads onboarding questions from the server into the onboarding store when none are cached,
 * mapping each one before saving. A failed request is ignored without any error.
 */
package app.session

import app.onboarding3.ApplicationPersistence
import result.Result
import mapping.OnboardingMapper
import network.api.ElinApiManager
import app.onboarding.OnboardingStore

class OnboardingQuestionsLoader(
    private val elinApiManager: ElinApiManager,
    private val onboardingStore: OnboardingStore,
    private val applicationPersistence: ApplicationPersistence
) : suspend () -> Unit {
    override suspend fun invoke() {
        // If any question is already cached, the network call is skipped entirely.
        if (onboardingStore.getCachedQuestions().isNotEmpty()) {
            return
        }
        onboardingStore.clearQuestions()
        when(val response = elinApiManager.getOnboarding()) {
            is Result.Success -> {
                // The whole mapped list is saved in one call.
                onboardingStore.saveQuestions(questions =response.value.questions.map  {
                    mapping.OnboardingMapper.toOnboardingQuestion(it)
                })
            }
            is Result.Failure -> Unit
        }
    }
}
