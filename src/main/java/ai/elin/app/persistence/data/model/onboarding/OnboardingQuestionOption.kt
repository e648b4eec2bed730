/*
 * Serializable onboarding answer choice that pairs a text label with an integer value.
 */
package ai.elin.app.persistence.data.model.onboarding

import kotlinx.serialization.Serializable

@Serializable
data class OnboardingQuestionOption(
    val label: String,
    val value: Int,
)
