package maintenance

import app.network.client.MaintenanceState
import kotlinx.coroutines.flow.Flow
import usecase.FlowUseCase

/**
 * Gives true once the server has answered 503, so the app can show its maintenance screen.
 */
class ObserveMaintenanceUseCase(
    private val maintenanceState: MaintenanceState,
) : FlowUseCase<Unit, Boolean>() {
    override fun execute(args: Unit): Flow<Boolean> = maintenanceState.isUnderMaintenance
}
