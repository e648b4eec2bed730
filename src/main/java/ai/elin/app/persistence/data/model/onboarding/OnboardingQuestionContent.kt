/*
 * Holds a question's title, text, type and options, decoded from the question's nested content
 * object.
 */
package ai.elin.app.persistence.data.model.onboarding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of these fields has a default, so JSON missing any of them fails to decode.
 */
@Serializable
data class OnboardingQuestionContent(
    @SerialName("title")
    val title: String,

    @SerialName("text")
    val text: String,

    @SerialName("type")
    val type: OnboardingQuestionType,

    @SerialName("options")
    val options: List<OnboardingQuestionOption>
)
