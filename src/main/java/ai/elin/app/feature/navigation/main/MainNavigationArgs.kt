/*
 * Holds the starting setup for main navigation: the initial stack of MainDestination entries,
 * which defaults to a single Home, and a flag for arriving from finished onboarding. The companion
 * factories build preset variants from these defaults.
 */
package ai.elin.app.feature.navigation.main

import ai.elin.app.feature.navigation.home.HomeDestination
import ai.elin.app.feature.navigation.home.HomeNavigationArgs
import kotlinx.serialization.Serializable

@Serializable
data class MainNavigationArgs(
    val initialStack: List<MainDestination> = listOf(MainDestination.Home()),
    val comesFromFinishedOnboarding: Boolean = false
) {
    companion object {
        /**
         * Keeps the default one-Home stack and only sets the onboarding flag.
         */
        fun fromOnboarding(): MainNavigationArgs {
            return MainNavigationArgs(comesFromFinishedOnboarding = true)
        }
        
        fun defaultWithPersonality(): MainNavigationArgs {
            val homePaths = listOf(
                HomeDestination.Home,
                HomeDestination.MyPersonality
            )
            // Default stack, with each home destination opened on the personality screen
            return MainNavigationArgs(
                initialStack = listOf<MainDestination>(MainDestination.Home()).map {
                    // Only Home entries are swapped, and others pass through unchanged. Here the
                    // one-element list becomes a single Home whose args carry the path Home then
                    // MyPersonality.
                    if (it is MainDestination.Home) {
                        MainDestination.Home(HomeNavigationArgs(homePaths))
                    } else {
                        it
                    }
                }
            )
        }
    }
}
