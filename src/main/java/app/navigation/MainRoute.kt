/*
 * Registers the home graph's composable destinations, each keyed by a typed route class. Routes
 * that carry data rebuild their argument object from the back stack entry with toRoute and pass
 * the values on to the screen. Screens get navigation only as lambdas, so none of these routes
 * holds a NavController. The graph builder decides what each callback does. The home, blog detail
 * and feedback screens are sized to fill the screen here, while the plugin, install guide and news
 * feed screens receive no modifier.
 */
package app.navigation

import ai.elin.app.android.ui.navigation.main.HomeDestination
import ai.elin.app.feature.navigation.home.HomeArgs
import ai.elin.app.feature.ui.newsfeed.detail.BlogDetailArgs
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import allownotifications.ui.FeedbackScreenWrapper
import home.screen.HomeScreenWrapper
import newsroom.BlogDetailScreen
import newsfeed.NewsFeedScreen
import plugin.PluginInstallGuideScreen
import gallavan.PluginScreen

fun NavGraphBuilder.homeRoute(
    onNavigateToBlogDetail: (Int) -> Unit,
    onNavigateToFeedback: () -> Unit,
    onNavigateToPlugin: () -> Unit,
    onNavigateToNewsFeed: () -> Unit,
) {
    composable<HomeArgs> { backStackEntry ->
        val args = backStackEntry.toRoute<HomeArgs>()
        HomeScreenWrapper(
            args = args,
            onShowBlogDetail = onNavigateToBlogDetail,
            onShowFeedback = onNavigateToFeedback,
            onShowPluginInfo = onNavigateToPlugin,
            onShowNewsFeed = onNavigateToNewsFeed,
            modifier = Modifier.fillMaxSize()
        )
    }
}

fun NavGraphBuilder.blogDetailRoute(
    onBack: () -> Unit,
) {
    composable<BlogDetailArgs> { backStackEntry ->
        val uri = backStackEntry.toRoute<BlogDetailArgs>()
        BlogDetailScreen(id = uri.id, onBack = onBack, modifier = Modifier.fillMaxSize())
    }
}

fun NavGraphBuilder.feedbackRoute(
    onBack: () -> Unit,
) {
    composable<HomeDestination.Feedback> {
        FeedbackScreenWrapper(onBack = onBack, modifier = Modifier.fillMaxSize())
    }
}

fun NavGraphBuilder.pluginRoute(
    onGuide: () -> Unit,
    onBack: () -> Unit,
) {
    // Plugin is a plain destination with no fields, so nothing is decoded from the entry.
    composable<HomeDestination.Plugin> {
        PluginScreen(
            onGuide = onGuide,
            onBack = onBack
        )
    }
}

fun NavGraphBuilder.pluginInstallGuideRoute(
    onBack: () -> Unit,
    onDone: () -> Unit
) {
    composable<HomeDestination.PluginInstallGuide> {
        // onDone differs from onBack because the caller pops the plugin screen as well as this
        // guide.
        PluginInstallGuideScreen(onBack = onBack, onDone = onDone)
    }
}

fun NavGraphBuilder.newsFeedRoute(
    onBack: () -> Unit,
    onShowBlogDetail: (Int) -> Unit
) {
    // The feed's blog callback has the same (Int) signature as the home route's, so both can share
    // one handler.
    composable<HomeDestination.NewsFeed> {
        NewsFeedScreen(
            onBack = onBack,
            onShowBlogDetail = onShowBlogDetail
        )
    }
}
