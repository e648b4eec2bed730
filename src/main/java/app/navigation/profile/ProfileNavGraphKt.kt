package app.navigation.profile

import ai.elin.app.android.ui.navigation.profile.ProfileDestination
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.navigation
import app.navigation.navigateToPlugin

/**
 * Each helper pushes a new back-stack entry with no options, so a repeated tap stacks a duplicate
 * screen. navigate throws IllegalArgumentException if the destination is not registered in the
 * current graph.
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

// Nested profile graph under the Root route, starting at the change-name screen.
fun NavGraphBuilder.addChangeNameDestination(navHostController: NavHostController) {
    navigation<ProfileDestination.Root>(
        startDestination = ProfileDestination.ChangeName,
    ) {
        // These callbacks only resolve because their targets are registered in this same graph.
        // Removing a route below makes its callback throw on tap.
        profileRoute(
            onChangeName = { navHostController.navigateToChangeName() },
            onNotificationsSettings = { navHostController.navigateToNotificationsSettings() },
            onChatSettings = { navHostController.navigateToChatSettings() },
            onDeleteAccount = { navHostController.navigateToDeleteAccount() },
            onChangeLanguage = { navHostController.navigateToChangeLanguage() },
            onChangeEmail = { navHostController.navigateToChangeEmail() },
            onChangePassword = { navHostController.navigateToChangePassword() },
            onChangeAppearance = { navHostController.navigateToChangeAppearance() },
            onSubscriptionSettings = { navHostController.navigateToSubscriptionSettings() },
            onPluginOpen = { navHostController.navigateToPlugin() }
        )
        // Both callbacks pop one entry, so the screen returns to whatever pushed it. If it is the
        // only entry on the stack, popBackStack returns false and nothing is popped.
        changeNameRoute(
            navigation = { navHostController.popBackStack() },
            onBackClick = { navHostController.popBackStack() },
        )
        notificationsSettingsRoute(
            onBackClick = { navHostController.popBackStack() },
        )
        chatSettingsRoute(
            onBackClick = { navHostController.popBackStack() },
        )
        // Only one entry is popped after deletion, so the user lands back on the previous screen
        // rather than leaving the profile graph.
        deleteAccountRoute(
            onAccountDeleted = { navHostController.popBackStack() },
        )
        changeEmailRoute(
            onEmailChanged = { navHostController.popBackStack() },
        )
        changePasswordRoute(
            onPasswordChanged = { navHostController.popBackStack() },
        )
        changeLanguageRoute(
            onBack = { navHostController.popBackStack() },
        )
        changeAppearanceRoute(
            onChangeApplied = { navHostController.popBackStack() },
        )
        subscriptionSettingsRoute(
            onBack = { navHostController.popBackStack() },
        )
    }
}
