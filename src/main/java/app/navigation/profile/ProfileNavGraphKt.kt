/*
 * Navigation for the profile section: extensions on NavController push each profile sub-screen
 * onto the back stack, and a NavGraphBuilder extension registers a nested graph holding the
 * profile screen and those sub-screens. Callbacks from the profile screen call these extensions on
 * one shared NavHostController, and every sub-screen returns by popping that same controller.
 * Plugin and feedback targets come from navigation helpers imported from outside this package. The
 * graph must be added to the host before any of these navigate calls run, because navigating to an
 * unregistered route throws.
 */
package app.navigation.profile

import ai.elin.app.android.ui.navigation.profile.ProfileDestination
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.navigation
import app.navigation.navigateToFeedback
import app.navigation.navigateToPlugin

/**
 * Each helper uses default options, so two quick calls stack two identical entries, and each needs
 * its own pop to leave.
 */
fun NavController.navigateToChangeAppearance() {
    navigate(ProfileDestination.ChangeAppearance)
}

fun NavController.navigateToChangeEmail() {
    navigate(ProfileDestination.ChangeEmail)
}

fun NavController.navigateToChangeLanguage() {
    navigate(ProfileDestination.ChangeLanguage)
}

fun NavController.navigateToChangeName() {
    navigate(ProfileDestination.ChangeName)
}

fun NavController.navigateToChangePassword() {
    navigate(ProfileDestination.ChangePassword)
}

fun NavController.navigateToChatSettings() {
    navigate(ProfileDestination.ChatSettings)
}

fun NavController.navigateToDeleteAccount() {
    navigate(ProfileDestination.DeleteAccount)
}

fun NavController.navigateToNotificationsSettings() {
    navigate(ProfileDestination.NotificationsSettings)
}

fun NavController.navigateToSubscriptionSettings() {
    navigate(ProfileDestination.SubscriptionSettings)
}

// Nested profile graph under the Root route, starting at the profile that the tab opens.
fun NavGraphBuilder.addChangeNameDestination(navHostController: NavHostController) {
    // Root is the graph's own route, not a screen, so navigating to Root shows UserProfile.
    navigation<ProfileDestination.Root>(
        startDestination = ProfileDestination.UserProfile,
    ) {
        // All callbacks go through the captured navHostController, so forward moves land on the
        // host's single back stack.
        profileRoute(
            onNavigateToChangeName = { navHostController.navigateToChangeName() },
            onNavigateToNotificationsSettings = { navHostController.navigateToNotificationsSettings() },
            onNavigateToChatSettings = { navHostController.navigateToChatSettings() },
            onNavigateToDeleteAccount = { navHostController.navigateToDeleteAccount() },
            onNavigateToChangeLanguage = { navHostController.navigateToChangeLanguage() },
            onNavigateToChangeEmail = { navHostController.navigateToChangeEmail() },
            onNavigateToChangePassword = { navHostController.navigateToChangePassword() },
            onNavigateToChangeAppearance = { navHostController.navigateToChangeAppearance() },
            onNavigateToSubscriptionSettings = { navHostController.navigateToSubscriptionSettings() },
            onNavigateToShowPluginInfo = { navHostController.navigateToPlugin() },
            onNavigateToFeedback = { navHostController.navigateToFeedback() },
        )
        // Both callbacks pop, so saving a name and backing out both return to the entry below,
        // such as the profile screen.
        changeNameRoute(
            onDone = { navHostController.popBackStack() },
            onBack = { navHostController.popBackStack() },
        )
        notificationsSettingsRoute(
            onBack = { navHostController.popBackStack() },
        )
        chatSettingsRoute(
            onBack = { navHostController.popBackStack() },
        )
        // After a deletion the session ends and the root sends the app to login.
        deleteAccountRoute(
            onBack = { navHostController.popBackStack() },
        )
        changeEmailRoute(
            onBack = { navHostController.popBackStack() },
        )
        changePasswordRoute(
            onBack = { navHostController.popBackStack() },
        )
        changeLanguageRoute(
            onBack = { navHostController.popBackStack() },
        )
        changeAppearanceRoute(
            onBack = { navHostController.popBackStack() },
        )
        // popBackStack returns false and changes nothing when nothing can be popped, and that
        // result is ignored here.
        subscriptionSettingsRoute(
            onBack = { navHostController.popBackStack() },
        )
    }
}
