/*
 * Models one onboarding answer, an integer value plus timestamp, for kotlinx.serialization.
 */
package ai.elin.app.persistence.data.model.onboarding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON names id and wasSubmitted map to answerId and answerWasSubmitted, and a missing
 * wasSubmitted decodes as false.
 */
@Serializable
data class OnboardingAnswer(
    @SerialName("id")
    val answerId: String,

    @SerialName("key")
    val key: String,

    @SerialName("value")
    val value: Int,

    @SerialName("timestamp")
    val timestamp: String,

    @SerialName("wasSubmitted")
    val answerWasSubmitted: Boolean = false
)
