package ai.elin.app.android.ui.navigation.missions

import kotlinx.serialization.Serializable

/**
 * Type-safe navigation-compose routes; each data object's serial name is its full dotted name.
 */
@Serializable
sealed interface MissionsDestination {
    @Serializable
    data object Root : MissionsDestination

    @Serializable
    data object MissionsDetails : MissionsDestination
}
