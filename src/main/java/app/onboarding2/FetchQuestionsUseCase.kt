/*
 * Loads onboarding questions from the cache first: a non-empty stored list is returned right away.
 * Otherwise the questions are fetched from the API, mapped, stored and returned. Every path
 * reports success, and a failed request or missing questions give an empty list.
 */
package app.onboarding2

import ai.elin.app.persistence.data.model.onboarding.OnboardingQuestion
import app.onboarding.OnboardingStore
import network.api.ElinApiManager
import result.Result
import result.getOrNull
import mapping.OnboardingMapper

class FetchQuestionsUseCase(
    private val onboardingStore: OnboardingStore,
    private val elinApiManager: ElinApiManager,
) : suspend () -> Result<List<OnboardingQuestion>> {

    override suspend fun invoke(): Result<List<OnboardingQuestion>> = execute()

    suspend fun execute(): Result<List<OnboardingQuestion>> {
        val cachedQuestions = onboardingStore.getCachedQuestions()
        if (cachedQuestions.isNotEmpty()) return Result.Success(cachedQuestions)

        // An empty result caches nothing, so the next call asks the API again.
        val response = elinApiManager.getOnboarding().getOrNull() ?: return Result.Success(
            emptyList()
        )
        val questions = response.questions?.map(OnboardingMapper::toOnboardingQuestion)
            ?: return Result.Success(
                emptyList()
            )

        onboardingStore.saveQuestions(questions)

        return Result.Success(questions)
    }
}
