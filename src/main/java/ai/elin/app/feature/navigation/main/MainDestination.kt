/*
 * Declares the serializable screens of the main navigation stack. Each variant builds its own
 * Child from a ComponentContext the caller passes in, so callers can turn any MainDestination into
 * a component without checking its type.
 */
package ai.elin.app.feature.navigation.main

import ai.elin.app.feature.navigation.home.HomeNavigationArgs
import child.HomeChild
import child.ProfileChild
import component.Child
import homescreen.HomeComponent
import kotlinx.serialization.Serializable
import profile.ProfileComponent
import v4.ComponentContext

@Serializable
sealed class MainDestination {

    abstract fun createComponent(componentContext: ComponentContext): Child

    @Serializable
    data class Home(val args: HomeNavigationArgs = HomeNavigationArgs()): MainDestination() {
        override fun createComponent(componentContext: ComponentContext): Child =
            HomeChild(HomeComponent(componentContext, args))
    }

    @Serializable
    data object Profile: MainDestination() {
        override fun createComponent(componentContext: ComponentContext): Child =
            ProfileChild(ProfileComponent(componentContext))
    }
}
