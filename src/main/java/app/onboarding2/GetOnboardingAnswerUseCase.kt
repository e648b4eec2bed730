/*
 * Reads the stored name and returns it as a success; when no name is stored, it returns a failure
 * carrying a null-body error.
 */
package app.onboarding2

import app.onboarding.OnboardingStore
import result.ApiError
import result.Result

class GetOnboardingAnswerUseCase(
    private val onboardingStore: OnboardingStore,
) : suspend () -> Result<String> {

    override suspend fun invoke(): Result<String> = execute()

    suspend fun execute(): Result<String> {
        val fullName = onboardingStore.loadName()

        return if (fullName != null) {
            Result.success(fullName)
        } else {
            Result.failure(ApiError.NullBodyError(null))
        }
    }
}
