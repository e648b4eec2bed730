package app.network.client

import platform.Platform
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.defaultRequest

/**
 * Sets the default base URL for all HTTP requests.
 *
 * The base URL is obtained from [Platform.apiConfig].
 */
class DefaultRequestPlugin(
    private val platform: Platform,
) {

    fun install(config: HttpClientConfig<*>) {
        config.defaultRequest {
            // Relative request paths resolve against this base; apiConfig() is read on each
            // request.
            url(platform.apiConfig().restApiUrl)
        }
    }
}
