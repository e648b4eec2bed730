package app.session

import ai.elin.app.feature.data.model.ui.OnboardingState
import app.user.UserPersistenceWrapper
import app.onboarding3.ApplicationPersistence
import app.onboarding.OnboardingStore
import result.Result

/**
 * Resolves the current onboarding state based on user session and onboarding data.
 * 
 * This component is responsible for:
 * - Checking if the user is logged in
 * - Verifying if the user has set their name
 * - Determining if the onboarding process is finished
 */
class OnboardingStateResolver(
    private val applicationPersistence: ApplicationPersistence,
    private val userStore: UserPersistenceWrapper,
    private val onboardingStore: OnboardingStore,
) : suspend () -> Result<OnboardingState> {
    override suspend fun invoke(): Result<OnboardingState> {
        val session = userStore.getSession()
        if (session == null) {
            // Every outcome, including no session, comes back as success; this resolver never
            // returns a failure.
            return Result.success(OnboardingState.USER_NOT_LOGGED)
        }
        // A null name and a blank name both count as not set.
        val userNameSet = onboardingStore.loadName()?.isNotBlank() ?: false
        return Result.success(
            when {
                !userNameSet -> OnboardingState.NAME_NOT_SET
                !applicationPersistence.getOnboardingFinished() -> OnboardingState.NOT_FINISHED
                else -> OnboardingState.FINISHED
            },
        )
    }
}
