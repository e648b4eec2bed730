/*
 * A suspend function value: invoking it asks PersonalityStore to clear its personality results and
 * returns Unit.
 */
package personality

import app.personality.store.PersonalityStore

/**
 * Clears the stored personality data.
 */
class ClearPersonalityUseCase(
    private val personalityPersistence: PersonalityStore,
) : suspend () -> Unit {

    override suspend fun invoke() {
        personalityPersistence.clearPersonalityResults()
    }
}
