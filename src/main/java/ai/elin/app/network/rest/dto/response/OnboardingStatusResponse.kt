/*
 * Carries one flag telling whether onboarding is completed, deserialized from JSON.
 */
package ai.elin.app.network.rest.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class OnboardingStatusResponse(
    val completed: Boolean
)
