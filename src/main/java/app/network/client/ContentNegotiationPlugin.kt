/*
 * Registers the injected serializer with Ktor so JSON request and response bodies are encoded and
 * decoded through it, and adds fixed headers to every request; install runs once while the client
 * configuration is built.
 */
package app.network.client

import platform.Platform
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Configures JSON serialization and default HTTP headers for all requests.
 *
 * Default headers include:
 * - Content-Type: application/json
 * - x-device-id: Platform-specific device identifier
 */
class ContentNegotiationPlugin(
    private val json: Json,
    private val platform: Platform,
) {

    fun install(config: HttpClientConfig<*>) {
        config.install(ContentNegotiation) {
            // The label selects the constructor's serializer, because inside this block a bare
            // json names the extension function.
            json(this@ContentNegotiationPlugin.json, contentType = ContentType.Application.Json)
        }
        config.install(DefaultRequest) {
            header(HttpHeaders.ContentType, ContentType.Application.Json)
            header("x-device-id", platform.androidId)
        }
    }
}
