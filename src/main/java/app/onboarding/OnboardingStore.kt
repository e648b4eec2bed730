package app.onboarding

import ai.elin.app.persistence.data.model.onboarding.OnboardingAnswer
import ai.elin.app.persistence.data.model.onboarding.OnboardingQuestion
import app.ui.AnimationEvent
import kotlinx.coroutines.flow.Flow

/**
 * The onboarding questions, the user's answers to them and the name given during onboarding, and
 * the relay of the end-of-onboarding animations from the home screen to the root navigation.
 */
interface OnboardingStore {
    suspend fun getCachedQuestions(): List<OnboardingQuestion>
    suspend fun saveQuestions(questions: List<OnboardingQuestion>)
    suspend fun clearQuestions()
    suspend fun clearOnboarding()
    suspend fun markSynced()
    suspend fun getAnswers(): List<OnboardingAnswer>
    suspend fun saveAnswer(answer: OnboardingAnswer)
    suspend fun loadName(): String?
    suspend fun saveName(name: String)
    suspend fun showAnimation(event: AnimationEvent)
    fun observeAnimations(): Flow<AnimationEvent>
}
