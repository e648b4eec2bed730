/*
 * Stored question kinds, encoded by name; single choice is the only one.
 */
package ai.elin.app.persistence.data.model.onboarding

import kotlinx.serialization.Serializable

@Serializable
enum class OnboardingQuestionType {
    SINGLE_CHOICE,
}
