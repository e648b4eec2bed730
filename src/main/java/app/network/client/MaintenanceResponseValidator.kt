package app.network.client

import app.contracts.MaintenanceContract
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.ResponseException

/**
 * Detects HTTP 503 (Service Unavailable) responses that indicate server maintenance.
 *
 * When a 503 response is received, [MaintenanceContract.onMaintenance] is invoked.
 * The original exception still propagates to the caller.
 */
class MaintenanceResponseValidator(
    private val maintenanceContract: MaintenanceContract,
) {

    fun install(config: HttpClientConfig<*>) {
        config.HttpResponseValidator {
            // Only a ResponseException exposes a status, so network failures skip the check. The
            // handler just observes, and the exception still reaches the caller.
            handleResponseExceptionWithRequest { cause, _ ->
                if (cause is ResponseException && cause.response.status.value == 503) {
                    maintenanceContract.onMaintenance()
                }
            }
        }
    }
}
