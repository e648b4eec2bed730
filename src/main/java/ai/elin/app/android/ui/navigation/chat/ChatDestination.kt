package ai.elin.app.android.ui.navigation.chat

import kotlinx.serialization.Serializable

/**
 * Type-safe navigation-compose routes; each data object's serial name is its full dotted name.
 */
@Serializable
sealed interface ChatDestination {
    @Serializable
    data object Root : ChatDestination

    @Serializable
    data object ChatHistory : ChatDestination
}
