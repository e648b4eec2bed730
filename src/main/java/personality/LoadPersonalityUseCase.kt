package personality

import app.personality.store.PersonalityPersistence

class LoadPersonalityUseCase(
    private val personalityPersistence: PersonalityPersistence,
) : suspend () -> Any? {

    /**
     * Returns whatever the persistence layer loads, typed only as Any?.
     */
    override suspend fun invoke() = personalityPersistence.load()
}
