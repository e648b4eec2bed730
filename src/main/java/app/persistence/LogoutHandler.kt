package app.persistence

import kotlinx.coroutines.flow.SharedFlow

/**
 * Wipes the signed-in user's stored data and tells listeners why the session ended.
 */
interface LogoutHandler {
    val events: SharedFlow<LogoutEvent>

    suspend fun logout()

    suspend fun expireSession()
}

sealed interface LogoutEvent {
    data object Logout : LogoutEvent

    data object ExpireSession : LogoutEvent
}
