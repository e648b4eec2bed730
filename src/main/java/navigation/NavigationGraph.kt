package navigation

import ai.elin.app.android.ui.navigation.main.HomeDestination
import ai.elin.app.android.ui.navigation.maintenance.MaintenanceDestination
import ai.elin.app.android.ui.navigation.missions.MissionsDestination
import ai.elin.app.android.ui.navigation.onboarding.OnboardingDestination
import ai.elin.app.android.ui.navigation.permissions.PermissionDestination
import ai.elin.app.android.ui.navigation.personality.PersonalityHubDestination
import ai.elin.app.android.ui.navigation.profile.ProfileDestination
import ai.elin.app.feature.navigation.home.HomeArgs
import ai.elin.app.feature.ui.chat.ChatArgs
import ai.elin.app.feature.ui.onboarding.question.QuestionArgs
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.chat.navigation.addChatRoot
import app.navigation.addHomeGraph
import app.navigation.profile.addChangeNameDestination
import app.permission.nav.permissionsGraph
import app.personality.navigation.personalityHubGraph
import destinations.addStandaloneDestinations
import r.addMaintenanceNavigation
import onboarding2.addOnboardingRoot

/**
 * Navigation extension functions for app-specific flows
 */

/**
 * Extension on NavController to navigate to maintenance screen
 */
fun NavController.navigateToMaintenance() {
    // Plain push, so the current screens stay on the back stack below maintenance.
    navigate(MaintenanceDestination.Maintenance)
}

// ==================== Onboarding Navigation ====================

/**
 * Extension on NavController to navigate to enter name screen
 */
fun NavController.navigateToEnterName() {
    navigate(OnboardingDestination.EnterName) {
        navigateToHomeFromEnterName()
    }
}

/**
 * Extension on NavOptionsBuilder for handling navigation from enter name screen
 */
private fun NavOptionsBuilder.navigateToHomeFromEnterName() {
    // Drops every screen above the home root, which itself stays, before pushing the name screen.
    popUpTo(HomeDestination.Root)
}

/**
 * Extension on NavController to navigate to elin intro screen
 */
fun NavController.navigateToElinIntro() {
    navigate(OnboardingDestination.ElinIntro) {
        navigateToHomeFromIntro()
    }
}

/**
 * Extension on NavOptionsBuilder for handling navigation from intro screen
 */
private fun NavOptionsBuilder.navigateToHomeFromIntro() {
    // Same stack rule as the name screen: the home root stays, screens above it go.
    popUpTo(HomeDestination.Root)
}

/**
 * Extension on NavController to navigate to question screen
 * @param args Question navigation arguments
 */
fun NavController.navigateToQuestion(args: QuestionArgs) {
    navigate(args) {
        navigateToHomeIfIncomplete(args)
    }
}

/**
 * Extension on NavOptionsBuilder that pops up to the home root unless the question is shown without popping
 */
private fun NavOptionsBuilder.navigateToHomeIfIncomplete(args: QuestionArgs) {
    // When the flag is set, the question is pushed onto the current stack without popping
    // anything.
    if (!args.showWithoutPoppingToTop) {
        popUpTo(HomeDestination.Root)
    }
}

/**
 * Main navigation host for the entire app
 * Coordinates all navigation flows between different features
 */
@Composable
fun RootGraph(
    navController: NavHostController = rememberNavController(),
    onNavGraphReady: () -> Unit
) {
    // Ensure nav graph is created
    NavHost(
        navController = navController,
        startDestination = HomeDestination.Root,
        builder = {
            buildNavHost(navController)
        }
    )

    // Dispatch the effect on nav graph ready
    LaunchedEffect(
        navController.graph
    ) { onNavGraphReady() }
}

/**
 * Extension on NavGraphBuilder to build the root navigation host
 */
private fun NavGraphBuilder.buildNavHost(navController: NavHostController) {
    // Onboarding's finish callback goes home, popping back to the home root.
    addOnboardingRoot(navController, navController::navigateToHome)
    addHomeGraph(navController)
    addChangeNameDestination(navHostController = navController)
    addChatRoot(navController)
    permissionsGraph(
        { 
            navController.navigateToHome(HomeArgs(
                comesFromFinishedNotifications = true
            ))
        },
        { 
            navController.navigateToHome(HomeArgs(
                comesFromFinishedNotifications = true
            ))
        },
        navHostController = navController,
    )
    personalityHubGraph(navController)
    addStandaloneDestinations()
    addMaintenanceNavigation()

}

// Navigates only when neither route already ends with the other's last path segment
private fun NavController.navigateIfRouteChanged(target: Any) {
    // With no current destination the route is empty, and every string ends with an empty string,
    // so nothing navigates.
    val currentRoute = currentDestination?.route ?: ""
    val targetRoute = target.toString()
    // Only suffixes are compared: "a/home" and "b/home" both end in "home", and so does
    // "x/myhome", so no navigation happens.
    val currentEndsWithTarget = currentRoute.endsWith(targetRoute.substringAfterLast('/'))
    val targetEndsWithCurrent = targetRoute.endsWith(currentRoute.substringAfterLast('/'))
    
    if (!currentEndsWithTarget && !targetEndsWithCurrent) {
        navigate(target) {
            navigatePopUpToStart(this@navigateIfRouteChanged)
        }
    }
}

private fun NavOptionsBuilder.navigatePopUpToStart(navController: NavController) {
    popUpTo(
        navController.graph
            .findStartDestination()
            .id
    ) {
        saveState = true
    }
    // Single top avoids a second copy of the target on top; restoreState brings back state saved
    // for it, if any.
    launchSingleTop = true
    restoreState = true
}

// ==================== Home Navigation ====================

/**
 * Extension on NavController to navigate to home
 * @param args Home navigation arguments
 */
fun NavController.navigateToHomeWithArgs(args: HomeArgs) {
    // Home args go through the route check, so when navigation is skipped these args are dropped.
    navigateIfRouteChanged(args)
}

// ==================== Missions Navigation ====================

/**
 * Extension on NavController to navigate to missions
 */
fun NavController.navigateToMissions() {
    navigateIfRouteChanged(MissionsDestination.Root)
}

/**
 * Extension on NavController to navigate to personality hub
 */
fun NavController.navigateToPersonalityHub() {
    navigateIfRouteChanged(PersonalityHubDestination.Root)
}

// ==================== Profile Navigation ====================

/**
 * Extension on NavController to navigate to profile
 */
fun NavController.navigateToProfile() {
    navigateIfRouteChanged(ProfileDestination.Root)
}

// ==================== Permission Navigation ====================

/**
 * Extension on NavController to navigate to notifications
 */
fun NavController.navigateToNotifications() {
    // Pushed without popping or single top, so repeated calls stack duplicate screens.
    navigate(PermissionDestination.Notifications)
}

// ==================== Chat Navigation ====================

/**
 * Extension on NavController to navigate to chat
 * @param args Chat navigation arguments
 */
fun NavController.navigateToChat(args: ChatArgs) {
    // Pushed without popping or single top, so each call adds another chat entry.
    navigate(args)
}
/**
 * Unlike navigateToHomeWithArgs, this skips the route check and always navigates, keeping the home
 * root and dropping screens above it.
 */
fun NavController.navigateToHome(args: HomeArgs) {
    navigate(args) {
        navigateToHomeFromRoot()
    }
}
/**
 * Extension on NavOptionsBuilder for handling navigation from root
 */
private fun NavOptionsBuilder.navigateToHomeFromRoot() {
    popUpTo(HomeDestination.Root)
}
