package personality

import app.personality.store.PersonalityPersistence

/**
 * Clears the stored personality data.
 */
class ClearPersonalityUseCase(
    private val personalityPersistence: PersonalityPersistence,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Delegates directly, so any exception from persistence reaches the caller.
        personalityPersistence.clear()
    }
}
