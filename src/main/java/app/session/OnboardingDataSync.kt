package app.session

import ai.elin.app.persistence.data.model.onboarding.OnboardingQuestion
import app.onboarding.OnboardingStore
import app.onboarding3.ApplicationPersistence
import app.user.UserPersistenceWrapper
import mapping.OnboardingMapper
import network.api.ElinApiManager
import result.Result
import result.getOrNull
import result.toUnitResult

/**
 * Synchronizes onboarding data with the backend API.
 * 
 * This component is responsible for:
 * - Fetching onboarding questions from the backend
 * - Fetching onboarding status (completed or not)
 * - Storing the onboarding data in persistence
 * - Determining if onboarding should be shown or marked as completed
 */
class OnboardingDataSync(
    private val elinApiManager: ElinApiManager,
    private val onboardingStore: OnboardingStore,
    private val userStore: UserPersistenceWrapper,
    private val applicationPersistence: ApplicationPersistence,
) : suspend () -> Result<Unit> {
    override suspend fun invoke(): Result<Unit> {
        val session = userStore.getSession()

        // A failed fetch or null questions leaves stored questions unchanged, and the status sync
        // below still runs.
        elinApiManager.getOnboarding().getOrNull()?.questions?.let { onboardingQuestions ->
            val list: List<OnboardingQuestion> = onboardingQuestions.map(OnboardingMapper::toOnboardingQuestion)

            onboardingStore.saveQuestions(list)
        }

        val res = elinApiManager.getOnboardingStatus()
        if (res is Result.Success) {
            val onboardingCompleted = res.value.completed
            // A null session counts as not pending.
            val onboardingPending =
                !onboardingCompleted &&
                    session?.hasActivityAfterCreation() == true
            // Example: completed=false with a pending session gives shown=true, completed=false.
            val onboardingWasShown = onboardingCompleted || onboardingPending
            applicationPersistence.setOnboardingFinished(onboardingWasShown)
            applicationPersistence.setOnboardingFullyCompleted(onboardingCompleted)
        }

        // Only the status fetch decides the returned result.
        return res.toUnitResult()
    }
}
