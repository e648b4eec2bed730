/*
 * Limits how long the Ktor client waits to connect, to finish a whole request and between socket
 * packets, using the companion durations.
 */
package app.network.client

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Sets connect, request and socket timeouts of 20 seconds each.
 */
class TimeoutPlugin {

    fun install(config: HttpClientConfig<*>) {
        config.install(HttpTimeout) {
            connectTimeoutMillis = TimeoutPlugin.connectTimeout.inWholeMilliseconds
            requestTimeoutMillis = TimeoutPlugin.requestTimeout.inWholeMilliseconds
            socketTimeoutMillis = TimeoutPlugin.socketTimeout.inWholeMilliseconds
        }
    }

    /**
     * HttpTimeout takes whole milliseconds, so each 20-second value reaches it as 20000.
     */
    companion object {
        val connectTimeout: Duration = 20.seconds
        val requestTimeout: Duration = 20.seconds
        val socketTimeout: Duration = 20.seconds
    }
}
