/*
 * Builds the nested permissions graph under PermissionDestination.Root; navigating to the root
 * lands on the notifications screen, the only destination added here.
 */
package app.permission.nav

import ai.elin.app.android.ui.navigation.permissions.PermissionDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.navigation

fun NavGraphBuilder.permissionsGraph(
    onPermissionGranted: () -> Unit,
    onDismiss: () -> Unit,
    navHostController: NavHostController,
) = navigation<PermissionDestination.Root>(startDestination = PermissionDestination.Notifications) {
    // The grant and dismiss callbacks pass through unchanged.
    allowNotificationsRoute(onPermissionGranted, onDismiss)
}
