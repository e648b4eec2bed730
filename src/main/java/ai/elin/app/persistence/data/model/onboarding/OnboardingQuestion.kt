/*
 * Models one onboarding question for kotlinx.serialization, with its displayed content nested as
 * an OnboardingQuestionContent object.
 */
package ai.elin.app.persistence.data.model.onboarding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The type, state and timestamp fields are plain strings, so decoding accepts any value there; the
 * JSON id fills questionId.
 */
@Serializable
data class OnboardingQuestion(
    @SerialName("type")
    val type: String,

    @SerialName("content")
    val content: OnboardingQuestionContent,

    @SerialName("key")
    val key: String,

    @SerialName("state")
    val state: String,

    @SerialName("timestamp")
    val timestamp: String,

    @SerialName("id")
    val questionId: String
)
