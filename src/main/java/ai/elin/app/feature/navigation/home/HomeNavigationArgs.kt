/*
 * Holds the home stack to start with, which defaults to Home alone.
 */
package ai.elin.app.feature.navigation.home

import kotlinx.serialization.Serializable

@Serializable
data class HomeNavigationArgs(
    val initialStack: List<HomeDestination> = listOf(HomeDestination.Home),
)
