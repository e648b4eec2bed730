package p1

import B3.WelcomeCardRepository

/**
 * Every call is passed straight to the repository.
 */
class ProgressCoordinator(
    private val progressPersistence: WelcomeCardRepository,
) {

    suspend fun saveProgress() {
        progressPersistence.saveProgress()
    }

    suspend fun loadProgress() = progressPersistence.loadProgress()

    suspend fun resetProgress() {
        progressPersistence.resetProgress()
    }
}
