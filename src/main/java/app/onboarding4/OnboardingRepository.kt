/*
 * Stores onboarding questions, answers and the user's name as JSON text under three preference
 * keys through JsonPersistence, and passes animation events through an in-memory flow. Each list
 * update loads the whole stored list, changes it and saves the whole list back. clearOnboarding
 * removes all three keys, while clearQuestions removes only the questions.
 */
package app.onboarding4

import ai.elin.app.persistence.data.model.onboarding.OnboardingAnswer
import ai.elin.app.persistence.data.model.onboarding.OnboardingQuestion
import androidx.datastore.preferences.core.stringPreferencesKey
import persistence.JsonPersistence
import util.ListHelper
import app.onboarding.OnboardingStore
import app.ui.AnimationEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Creates a new `OnboardingRepository`.
 */
public class OnboardingRepository(
    private val jsonPersistence: JsonPersistence,
) : OnboardingStore {

    override suspend fun getCachedQuestions(): List<OnboardingQuestion> =
        jsonPersistence.load(QUESTIONS_KEY, emptyList())

    // Merges the new questions into the stored ones, keeping the first of each question id
    override suspend fun saveQuestions(questions: List<OnboardingQuestion>) =
        jsonPersistence.save(
            key = QUESTIONS_KEY,
            value = (getCachedQuestions() + questions).distinctBy { it.questionId },
        )

    override suspend fun clearQuestions() = jsonPersistence.remove(QUESTIONS_KEY)

    override suspend fun clearOnboarding() {
        jsonPersistence.remove(QUESTIONS_KEY)
        jsonPersistence.remove(ANSWERS_KEY)
        jsonPersistence.remove(NAME_KEY)
    }

    override suspend fun markSynced() {
        // Sets answerWasSubmitted on every stored answer, including ones already marked, then
        // saves the full list again.
        val answers = getAnswers().map { it.copy(answerWasSubmitted = true) }
        jsonPersistence.save(ANSWERS_KEY, answers)
    }

    override suspend fun getAnswers(): List<OnboardingAnswer> =
        jsonPersistence.load(ANSWERS_KEY, emptyList())

    override suspend fun saveAnswer(answer: OnboardingAnswer) {
        val updated = getAnswers().toMutableList().apply {
            // answerId is the key handed to ListHelper.upsert for matching the new answer against
            // stored ones.
            ListHelper.upsert(this, answer) { it.answerId }
        }

        jsonPersistence.save(ANSWERS_KEY, updated)
    }

    override suspend fun loadName(): String? = jsonPersistence.load<String?>(NAME_KEY)

    override suspend fun saveName(name: String) = jsonPersistence.save(NAME_KEY, name)

    // Kept in memory only; an event shown while nothing observes is dropped.
    private val animations = MutableSharedFlow<AnimationEvent>()

    /**
     * With no replay or extra buffer, emit suspends until each active collector has taken the
     * event.
     */
    override suspend fun showAnimation(event: AnimationEvent) = animations.emit(event)

    override fun observeAnimations(): Flow<AnimationEvent> = animations

    private companion object {
        /**
         * Each key holds one JSON string, so questions and answers are saved and removed as whole
         * lists.
         */
        val QUESTIONS_KEY = stringPreferencesKey("ONBOARDING_QUESTIONS")
        val ANSWERS_KEY = stringPreferencesKey("ONBOARDING_ANSWERS")
        val NAME_KEY = stringPreferencesKey("ONBOARDING_NAME")
    }
}
