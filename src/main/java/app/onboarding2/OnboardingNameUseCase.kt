package app.onboarding2

import app.onboarding.OnboardingStore
import app.session.UpdateUserUseCase
import result.Result

class OnboardingNameUseCase(
    private val onboardingStore: OnboardingStore,
    private val updateUserUseCase: UpdateUserUseCase,
) : suspend (OnboardingNameUseCase.Args) -> Result<Unit> {

    override suspend fun invoke(args: Args): Result<Unit> = execute(args)

    suspend fun execute(args: Args): Result<Unit> {
        // The name is trimmed before both the remote update and the local save, so they receive
        // the same string.
        // A name the server did not take is not kept locally either.
        val updated = updateUserUseCase(
            UpdateUserUseCase.Args(
                username = args.fullName.trim(),
            )
        )
        if (updated is Result.Failure) return updated

        onboardingStore.saveName(args.fullName.trim())

        return Result.success(Unit)
    }

    data class Args(
        val fullName: String,
    )
}
