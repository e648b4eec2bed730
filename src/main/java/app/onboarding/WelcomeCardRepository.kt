package app.onboarding

/** Whether the user has dismissed the progress screen's welcome card. */
interface WelcomeCardRepository {
    suspend fun markWelcomeCardSeen()
    suspend fun isWelcomeCardSeen(): Boolean
    suspend fun resetWelcomeCardSeen()
}
