/*
 * Tracks whether the welcome card has been seen by storing true under a single preferences key
 * through JsonPersistence, and removes that key to reset it.
 */
package app.onboarding

import persistence.JsonPersistence
import androidx.datastore.preferences.core.stringPreferencesKey

internal class WelcomeCardRepositoryImpl(
    private val jsonPersistence: JsonPersistence,
) : WelcomeCardRepository {

    private companion object {
        val welcomeCardSeenKey = stringPreferencesKey("WELCOME_CARD_SEEN_KEY")
    }

    override suspend fun resetWelcomeCardSeen() {
        jsonPersistence.remove(welcomeCardSeenKey)
    }

    override suspend fun isWelcomeCardSeen(): Boolean {
        // The flag is stored as a JSON-encoded value in the preferences data store
        val value: Boolean? = jsonPersistence.get<Boolean>(welcomeCardSeenKey)
        // A missing key reads as not seen, so after a reset the card counts as unseen again.
        val isSeen: Boolean = value == true
        return isSeen
    }

    override suspend fun markWelcomeCardSeen() {
        jsonPersistence.put(welcomeCardSeenKey, true)
    }
}
