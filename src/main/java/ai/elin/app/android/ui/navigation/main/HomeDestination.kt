package ai.elin.app.android.ui.navigation.main

import kotlinx.serialization.Serializable

/**
 * Type-safe navigation-compose routes; each data object's serial name is its full dotted name.
 */
@Serializable
sealed interface HomeDestination {
    @Serializable
    data object Root : HomeDestination

    @Serializable
    data object Feedback : HomeDestination

    @Serializable
    data object Plugin : HomeDestination

    @Serializable
    data object PluginInstallGuide : HomeDestination

    @Serializable
    data object NewsFeed : HomeDestination
}
