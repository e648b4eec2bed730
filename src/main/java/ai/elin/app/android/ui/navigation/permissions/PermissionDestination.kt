package ai.elin.app.android.ui.navigation.permissions

import kotlinx.serialization.Serializable

/**
 * Type-safe navigation-compose routes; each data object's serial name is its full dotted name.
 */
@Serializable
sealed interface PermissionDestination {
    @Serializable
    data object Root : PermissionDestination

    @Serializable
    data object Notifications : PermissionDestination
}
