package requests

import io.ktor.client.HttpClient
import io.ktor.client.request.get

/**
 * Asks the server whether it is up; a non-2xx answer throws.
 */
object HealthCheck {

    suspend fun check(client: HttpClient) {
        client.get("v1/health")
    }
}
