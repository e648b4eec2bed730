/*
 * Maps saving, loading and resetting progress to the repository's welcome-card-seen flag, one
 * repository call each.
 */
package p1

import app.onboarding.WelcomeCardRepository

class ProgressCoordinator(
    private val progressPersistence: WelcomeCardRepository,
) {

    suspend fun saveProgress() {
        progressPersistence.markWelcomeCardSeen()
    }

    suspend fun loadProgress() = progressPersistence.isWelcomeCardSeen()

    suspend fun resetProgress() {
        progressPersistence.resetWelcomeCardSeen()
    }
}
