/*
 * Registers the notifications-permission screen as a composable destination in a navigation graph,
 * passing the grant and dismiss callbacks straight through to the screen.
 */
package app.permission.nav

import ai.elin.app.android.ui.navigation.permissions.PermissionDestination
import allownotifications.ui.AllowNotificationsScreenUi
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.allowNotificationsRoute(
    onPermissionGranted: () -> Unit,
    onDismiss: () -> Unit,
) = composable<PermissionDestination.Notifications> {
    AllowNotificationsScreenUi(onPermissionGranted, onDismiss)
}
