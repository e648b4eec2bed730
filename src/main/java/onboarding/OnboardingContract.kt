/*
 * Declares three suspending onboarding calls that each wrap their answer in a Result; submitting
 * answers returns the same status type that getOnboardingStatus reads.
 */
package onboarding

import ai.elin.app.network.rest.dto.request.SubmitOnboardingAnswersBody
import ai.elin.app.network.rest.dto.response.GetOnboardingResponse
import ai.elin.app.network.rest.dto.response.OnboardingStatusResponse
import result.Result

interface OnboardingContract {
    suspend fun getOnboardingStatus(): Result<OnboardingStatusResponse>
    suspend fun submitOnboardingAnswers(answers: List<SubmitOnboardingAnswersBody>): Result<OnboardingStatusResponse>
    suspend fun getOnboarding(): Result<GetOnboardingResponse>
}
