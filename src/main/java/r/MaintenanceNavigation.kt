/*
 * Nests the maintenance screen in its own sub-graph under the Root destination.
 */
package r

import ai.elin.app.android.ui.navigation.maintenance.MaintenanceDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

internal fun NavGraphBuilder.addMaintenanceNavigation() {
    navigation<MaintenanceDestination.Root>(
        startDestination = MaintenanceDestination.Maintenance
    ) {
        // The start destination has to be registered inside this block, because the graph opens on
        // it.
        addMaintenanceComposable();
    }
}
