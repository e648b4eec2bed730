/*
 * Serializable navigation arguments for the home screen, with every flag defaulting to false.
 */
package ai.elin.app.feature.navigation.home

import kotlinx.serialization.Serializable

@Serializable
data class HomeArgs(
    val comesFromFinishedOnboarding: Boolean = false,
    val comesFromFinishedNotifications: Boolean = false,
    val openMoodSheet: Boolean = false,
)
