/*
 * Serializable holder of a single Boolean flag, encodable with kotlinx.serialization.
 */
package ai.elin.app.feature.ui.onboarding.question

import kotlinx.serialization.Serializable

@Serializable
data class QuestionArgs(
    val showWithoutPoppingToTop: Boolean,
)
