/*
 * Registers the profile area's destinations on a Navigation Compose graph, one extension function
 * per screen, each keyed by a ProfileDestination type. The caller invokes these functions inside a
 * NavHost builder and supplies the navigation lambdas. None of these functions moves the back
 * stack on its own; they only forward callbacks into the screen composables. Every settings route
 * shares the same slide-down animation pair, while the profile screen itself keeps the host's
 * default transitions, and each screen receives Modifier.fillMaxWidth() as its modifier.
 */
package app.navigation.profile

import ai.elin.app.android.ui.navigation.profile.ProfileDestination.ChangeAppearance
import ai.elin.app.android.ui.navigation.profile.ProfileDestination.ChangeEmail
import ai.elin.app.android.ui.navigation.profile.ProfileDestination.ChangeLanguage
import ai.elin.app.android.ui.navigation.profile.ProfileDestination.ChangeName
import ai.elin.app.android.ui.navigation.profile.ProfileDestination.ChangePassword
import ai.elin.app.android.ui.navigation.profile.ProfileDestination.ChatSettings
import ai.elin.app.android.ui.navigation.profile.ProfileDestination.DeleteAccount
import ai.elin.app.android.ui.navigation.profile.ProfileDestination.NotificationsSettings
import ai.elin.app.android.ui.navigation.profile.ProfileDestination.SubscriptionSettings
import ai.elin.app.android.ui.navigation.profile.ProfileDestination.UserProfile
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import screen.ChangeAppearanceScreenWrapper
import app.ui.settings.ChangeEmailScreenWrapper
import screen.ChangeLanguageScreenWrapper
import app.ui.settings.ChangeNameScreenWrapper
import app.ui.settings.ChangePasswordScreenWrapper
import app.ui.settings.ChatSettingsScreenWrapper
import app.ui.settings.DeleteAccountScreenWrapper
import app.ui.settings.NotificationsSettingsScreenWrapper
import app.ui.settings.SubscriptionSettingsScreenWrapper
import profile.UserProfileScreen
import navigation2.EnterExitTransitions

/**
 * onBack is handed to the screen unchanged, so whatever pops the back stack lives in the caller's
 * lambda, not here.
 */
public fun NavGraphBuilder.changeAppearanceRoute(onBack: () -> Unit) {
    // The reified type argument is the route. Entering and popping back both use slideInDown, and
    // leaving and being popped both use slideOutDown, so the screen animates the same way on push
    // and on pop.
    composable<ChangeAppearance>(
        enterTransition = EnterExitTransitions.slideInDown,
        exitTransition = EnterExitTransitions.slideOutDown,
        popEnterTransition = EnterExitTransitions.slideInDown,
        popExitTransition = EnterExitTransitions.slideOutDown,
    ) {
        ChangeAppearanceScreenWrapper(onBack, Modifier.fillMaxWidth())
    }
}

/**
 * Same shape as changeAppearanceRoute, with only the destination type and wrapper differing. A
 * change to the shared transitions must be repeated in every settings route in this file.
 */
public fun NavGraphBuilder.changeEmailRoute(onBack: () -> Unit) {
    composable<ChangeEmail>(
        enterTransition = EnterExitTransitions.slideInDown,
        exitTransition = EnterExitTransitions.slideOutDown,
        popEnterTransition = EnterExitTransitions.slideInDown,
        popExitTransition = EnterExitTransitions.slideOutDown,
    ) {
        ChangeEmailScreenWrapper(onBack, Modifier.fillMaxWidth())
    }
}

public fun NavGraphBuilder.changeLanguageRoute(onBack: () -> Unit) {
    composable<ChangeLanguage>(
        enterTransition = EnterExitTransitions.slideInDown,
        exitTransition = EnterExitTransitions.slideOutDown,
        popEnterTransition = EnterExitTransitions.slideInDown,
        popExitTransition = EnterExitTransitions.slideOutDown,
    ) {
        ChangeLanguageScreenWrapper(onBack, Modifier.fillMaxWidth())
    }
}

/**
 * This is the only settings route with a second callback: onDone lets the caller react to a
 * completed change separately from a plain back press.
 */
public fun NavGraphBuilder.changeNameRoute(onDone: () -> Unit, onBack: () -> Unit) {
    composable<ChangeName>(
        enterTransition = EnterExitTransitions.slideInDown,
        exitTransition = EnterExitTransitions.slideOutDown,
        popEnterTransition = EnterExitTransitions.slideInDown,
        popExitTransition = EnterExitTransitions.slideOutDown,
    ) {
        // The wrapper takes onBack before onDone, the reverse of this function's own parameter
        // order. Both are () -> Unit, so swapping them would still compile.
        ChangeNameScreenWrapper(onBack, onDone, Modifier.fillMaxWidth())
    }
}

public fun NavGraphBuilder.changePasswordRoute(onBack: () -> Unit) {
    composable<ChangePassword>(
        enterTransition = EnterExitTransitions.slideInDown,
        exitTransition = EnterExitTransitions.slideOutDown,
        popEnterTransition = EnterExitTransitions.slideInDown,
        popExitTransition = EnterExitTransitions.slideOutDown,
    ) {
        ChangePasswordScreenWrapper(onBack, Modifier.fillMaxWidth())
    }
}

public fun NavGraphBuilder.chatSettingsRoute(onBack: () -> Unit) {
    composable<ChatSettings>(
        enterTransition = EnterExitTransitions.slideInDown,
        exitTransition = EnterExitTransitions.slideOutDown,
        popEnterTransition = EnterExitTransitions.slideInDown,
        popExitTransition = EnterExitTransitions.slideOutDown,
    ) {
        ChatSettingsScreenWrapper(onBack, Modifier.fillMaxWidth())
    }
}

public fun NavGraphBuilder.deleteAccountRoute(onBack: () -> Unit) {
    composable<DeleteAccount>(
        enterTransition = EnterExitTransitions.slideInDown,
        exitTransition = EnterExitTransitions.slideOutDown,
        popEnterTransition = EnterExitTransitions.slideInDown,
        popExitTransition = EnterExitTransitions.slideOutDown,
    ) {
        DeleteAccountScreenWrapper(onBack, Modifier.fillMaxWidth())
    }
}

public fun NavGraphBuilder.notificationsSettingsRoute(onBack: () -> Unit) {
    composable<NotificationsSettings>(
        enterTransition = EnterExitTransitions.slideInDown,
        exitTransition = EnterExitTransitions.slideOutDown,
        popEnterTransition = EnterExitTransitions.slideInDown,
        popExitTransition = EnterExitTransitions.slideOutDown,
    ) {
        NotificationsSettingsScreenWrapper(onBack, Modifier.fillMaxWidth())
    }
}

/**
 * Takes one callback per entry the profile screen can open; the caller wires each one to navigate
 * to its matching destination.
 */
public fun NavGraphBuilder.profileRoute(
    onNavigateToChangeName: () -> Unit,
    onNavigateToNotificationsSettings: () -> Unit,
    onNavigateToChatSettings: () -> Unit,
    onNavigateToDeleteAccount: () -> Unit,
    onNavigateToChangeLanguage: () -> Unit,
    onNavigateToChangeEmail: () -> Unit,
    onNavigateToChangePassword: () -> Unit,
    onNavigateToChangeAppearance: () -> Unit,
    onNavigateToSubscriptionSettings: () -> Unit,
    onNavigateToShowPluginInfo: () -> Unit,
    onNavigateToFeedback: () -> Unit,
) {
    // No transition arguments are given, so this destination falls back to whatever transitions
    // the enclosing NavHost defines.
    composable<UserProfile> {
        // Arguments are positional, and their order differs from this function's parameter list:
        // for example, chat settings is passed eighth and delete account third. Every callback has
        // the same type, so a misordered edit still compiles and opens the wrong screen.
        UserProfileScreen(
            onNavigateToChangeName,
            onNavigateToNotificationsSettings,
            onNavigateToDeleteAccount,
            onNavigateToChangeEmail,
            onNavigateToChangePassword,
            onNavigateToChangeLanguage,
            onNavigateToChangeAppearance,
            onNavigateToChatSettings,
            onNavigateToSubscriptionSettings,
            onNavigateToShowPluginInfo,
            Modifier.fillMaxWidth(),
            onNavigateToFeedback,
        )
    }
}

/**
 * Subscription settings reuses the same slideInDown and slideOutDown pairing as the other settings
 * routes for both forward navigation and popping back.
 */
public fun NavGraphBuilder.subscriptionSettingsRoute(onBack: () -> Unit) {
    composable<SubscriptionSettings>(
        enterTransition = EnterExitTransitions.slideInDown,
        exitTransition = EnterExitTransitions.slideOutDown,
        popEnterTransition = EnterExitTransitions.slideInDown,
        popExitTransition = EnterExitTransitions.slideOutDown,
    ) {
        SubscriptionSettingsScreenWrapper(onBack, Modifier.fillMaxWidth())
    }
}
