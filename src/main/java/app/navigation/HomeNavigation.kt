/*
 * Builds the home section of the app's navigation as a nested graph under HomeDestination.Root and
 * connects each screen's callbacks to the NavController extensions in this file. Forward moves
 * push typed destination objects or argument classes. Back actions call popBackStack, which drops
 * only the top entry. Finishing the install guide instead pops back to and including the plugin
 * screen.
 */
package app.navigation

import ai.elin.app.android.ui.navigation.main.HomeDestination
import ai.elin.app.android.ui.navigation.personality.PersonalityHubDestination
import ai.elin.app.feature.navigation.home.HomeArgs
import ai.elin.app.feature.ui.newsfeed.detail.BlogDetailArgs
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.navigation

fun NavGraphBuilder.addHomeGraph(navHostController: NavHostController) {
    // The HomeArgs() start destination uses the class's default arguments, so entering Root with
    // no arguments opens the home screen.
    navigation<HomeDestination.Root>(startDestination = HomeArgs()) {
        homeRoute(
            onNavigateToBlogDetail = navHostController::navigateToBlogDetail,
            onNavigateToFeedback = navHostController::navigateToFeedback,
            onNavigateToPlugin = navHostController::navigateToPlugin,
            onNavigateToNewsFeed = navHostController::navigateToNewsFeed,
        )

        blogDetailRoute(
            onBack = navHostController::popBackStack
        )

        feedbackRoute(
            onBack = navHostController::popBackStack
        )

        pluginRoute(
            onGuide = navHostController::navigateToPluginInstallGuide,
            onBack = navHostController::popBackStack,
        )

        pluginInstallGuideRoute(
            onBack = navHostController::popBackStack,
            onDone = navHostController::onNavigateFromPluginInstallGuide
        )

        // The news feed reuses navigateToBlogDetail, so a post opened from the feed or from home
        // reaches the same BlogDetailArgs destination.
        newsFeedRoute(
            onBack = navHostController::popBackStack,
            onShowBlogDetail = navHostController::navigateToBlogDetail
        )
    }
}

/**
 * The id travels inside BlogDetailArgs, and blogDetailRoute reads it back with toRoute.
 */
fun NavController.navigateToBlogDetail(id: Int) = navigate(BlogDetailArgs(id = id))

fun NavController.navigateToFeedback() = navigate(HomeDestination.Feedback)

fun NavController.navigateToPlugin() = navigate(HomeDestination.Plugin)

fun NavController.navigateToSelfScan() = navigate(PersonalityHubDestination.SelfScanScreen)

fun NavController.navigateToPluginInstallGuide() = navigate(HomeDestination.PluginInstallGuide)

fun NavController.navigateToNewsFeed() = navigate(HomeDestination.NewsFeed)

// Pops back past the plugin screen, dropping it together with the install guide.
fun NavController.onNavigateFromPluginInstallGuide() {
    // If Plugin is not on the back stack, this call returns false and leaves the stack unchanged.
    popBackStack(HomeDestination.Plugin, inclusive = true)
}
