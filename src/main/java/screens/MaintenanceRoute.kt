package screens

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.maintenance2.MaintenanceScreenUI
import app.network.client.MaintenanceState
import org.koin.compose.koinInject

/**
 * The maintenance destination: its button retries by clearing the maintenance state and starting
 * the activity's root routing again.
 */
@Composable
fun MaintenanceRoute() {
    val activity = LocalContext.current as? Activity
    val maintenanceState = koinInject<MaintenanceState>()
    MaintenanceScreenUI(
        onFinish = {
            maintenanceState.clear()
            activity?.recreate()
        },
    )
}
