/*
 * Keeps a user's personality results and a welcome-screen flag in JsonPersistence under two string
 * preference keys; results can be saved, read, observed or removed, while the flag is only ever
 * set.
 */
package app.personality.store

import ai.elin.app.persistence.data.model.personality.PersonalityResults
import androidx.datastore.preferences.core.stringPreferencesKey
import persistence.JsonPersistence
import kotlinx.coroutines.flow.Flow

class PersonalityRepository(private val jsonPersistence: JsonPersistence) :
    PersonalityStore {
    private companion object {
        /**
         * Renaming either key would stop reads from finding values saved under the old name.
         */
        val personalityResultsKey = stringPreferencesKey("PERSONALITY_RESULTS_KEY")
        val welcomeScreenShownKey = stringPreferencesKey("WELCOME_SCREEN_SHOWN_KEY")
    }

    override suspend fun savePersonalityResults(results: PersonalityResults) {
        jsonPersistence.putJson(personalityResultsKey, results)
    }

    override fun observePersonalityResults(): Flow<PersonalityResults?> =
        jsonPersistence.getJson<PersonalityResults>(key = personalityResultsKey)

    override suspend fun getPersonalityResults(): PersonalityResults? =
        jsonPersistence.readJson<PersonalityResults>(personalityResultsKey)

    override suspend fun setWelcomeScreenShown() {
        jsonPersistence.putJson(welcomeScreenShownKey, true)
    }

    /**
     * A null read becomes false, so the flag stays unset until setWelcomeScreenShown runs.
     */
    override suspend fun isWelcomeScreenShown(): Boolean =
        jsonPersistence.readJson<Boolean>(welcomeScreenShownKey) ?: false

    /**
     * Leaves the welcome-screen flag untouched.
     */
    override suspend fun clearPersonalityResults() {
        jsonPersistence.remove(personalityResultsKey)
    }
}
