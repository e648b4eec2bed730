/*
 * Groups the profile section's screens as argument-free routes under one sealed interface, so a
 * when over ProfileDestination can cover them exhaustively.
 */
package ai.elin.app.android.ui.navigation.profile

import kotlinx.serialization.Serializable

/**
 * Type-safe navigation-compose routes; each data object's serial name is its full dotted name.
 */
@Serializable
sealed interface ProfileDestination {
    @Serializable
    data object Root : ProfileDestination

    @Serializable
    data object UserProfile : ProfileDestination

    @Serializable
    data object ChangeName : ProfileDestination

    @Serializable
    data object NotificationsSettings : ProfileDestination

    @Serializable
    data object ChatSettings : ProfileDestination

    @Serializable
    data object DeleteAccount : ProfileDestination

    @Serializable
    data object ChangeEmail : ProfileDestination

    @Serializable
    data object ChangePassword : ProfileDestination

    @Serializable
    data object ChangeLanguage : ProfileDestination

    @Serializable
    data object ChangeAppearance : ProfileDestination

    @Serializable
    data object SubscriptionSettings : ProfileDestination
}
