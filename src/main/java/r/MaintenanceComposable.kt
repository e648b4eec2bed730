/*
 * Adds the maintenance screen to a navigation graph, so MaintenanceRoute is shown whenever the
 * Maintenance destination is active.
 */
package r

import ai.elin.app.android.ui.navigation.maintenance.MaintenanceDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import screens.MaintenanceRoute

fun NavGraphBuilder.addMaintenanceComposable() {
    composable<MaintenanceDestination.Maintenance>(
        content = {
            MaintenanceRoute();
        }
    );
}
