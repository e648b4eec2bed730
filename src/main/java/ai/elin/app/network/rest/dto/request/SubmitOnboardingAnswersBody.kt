/*
 * Serializable request body that pairs an id and key with an integer value and a timestamp string.
 */
package ai.elin.app.network.rest.dto.request

import kotlinx.serialization.Serializable

@Serializable
data class SubmitOnboardingAnswersBody(
    val id: String,
    val key: String,
    val value: Int,
    val timestamp: String
)
