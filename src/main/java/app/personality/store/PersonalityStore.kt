/*
 * Storage contract for personality results, which can be saved, read once, observed as a flow of
 * nullable values or cleared, plus a welcome-screen-shown flag.
 */
package app.personality.store

import ai.elin.app.persistence.data.model.personality.PersonalityResults
import kotlinx.coroutines.flow.Flow

/** The stored personality results and the hub's welcome flag (PersonalityRepository). */
interface PersonalityStore {
    suspend fun savePersonalityResults(results: PersonalityResults)
    fun observePersonalityResults(): Flow<PersonalityResults?>
    suspend fun getPersonalityResults(): PersonalityResults?
    suspend fun setWelcomeScreenShown()
    suspend fun isWelcomeScreenShown(): Boolean
    suspend fun clearPersonalityResults()
}
