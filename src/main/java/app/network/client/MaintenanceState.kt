package app.network.client

import app.contracts.MaintenanceContract
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Keeps whether the server has reported maintenance (a 503) since the app started.
 */
class MaintenanceState : MaintenanceContract {
    private val state = MutableStateFlow(false)
    val isUnderMaintenance: StateFlow<Boolean> = state.asStateFlow()

    override fun onMaintenance() {
        state.value = true
    }

    /** Retrying from the maintenance screen: the next 503 reports maintenance again. */
    fun clear() {
        state.value = false
    }
}
