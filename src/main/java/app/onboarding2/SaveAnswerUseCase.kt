/*
 * Records one onboarding answer locally from an id, a key and an integer value. The answer is
 * stamped with the current time as a string and flagged as not yet submitted, then stored, and the
 * call reports success.
 */
package app.onboarding2

import ai.elin.app.persistence.data.model.onboarding.OnboardingAnswer
import app.onboarding.OnboardingStore
import kotlinx.datetime.Clock
import result.Result

class SaveAnswerUseCase(
    private val onboardingStore: OnboardingStore,
) : suspend (SaveAnswerUseCase.Args) -> Result<Unit> {

    override suspend fun invoke(args: Args): Result<Unit> = execute(args)

    suspend fun execute(
        args: Args,
    ): Result<Unit> {

        // The false submitted flag is what lets the sync step include this answer in its next
        // upload.
        val answer = OnboardingAnswer(
            answerId = args.id,
            key = args.key,
            value = args.value,
            timestamp = Clock.System.now().toString(),
            answerWasSubmitted = false,
        )

        onboardingStore.saveAnswer(answer)

        return Result.success(
            Unit,
        )
    }

    data class Args(
        val id: String,
        val key: String,
        val value: Int,
    )
}
