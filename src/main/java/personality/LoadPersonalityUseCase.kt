/*
 * A suspend function value that returns whatever PersonalityStore.getPersonalityResults yields,
 * typed only as Any?.
 */
package personality

import app.personality.store.PersonalityStore

class LoadPersonalityUseCase(
    private val personalityPersistence: PersonalityStore,
) : suspend () -> Any? {

    override suspend fun invoke() = personalityPersistence.getPersonalityResults()
}
