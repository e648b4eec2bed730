package ai.elin.app.android.ui.navigation.maintenance

import kotlinx.serialization.Serializable

/**
 * Type-safe navigation-compose routes; each data object's serial name is its full dotted name.
 */
@Serializable
sealed interface MaintenanceDestination {
    @Serializable
    data object Root : MaintenanceDestination

    @Serializable
    data object Maintenance : MaintenanceDestination
}
