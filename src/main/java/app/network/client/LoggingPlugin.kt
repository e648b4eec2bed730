package app.network.client

import co.touchlab.kermit.Logger as Logger2
import co.touchlab.kermit.Severity
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.HttpHeaders
import io.ktor.http.encodedPath

/**
 * Configures HTTP request/response logging.
 *
 * Uses [KtorLogger] as a bridge between Ktor's logging API and [Logger2].
 */
class LoggingPlugin {

    fun install(config: HttpClientConfig<*>) {
        config.install(Logging) {
            level = LoggingPlugin.logLevel
            logger = KtorLogger()
            // ALL logs headers and bodies; the Authorization value is masked so bearer tokens stay
            // out of the log.
            sanitizeHeader { header -> header == HttpHeaders.Authorization }
            // Refresh calls are skipped entirely because their bodies carry tokens.
            filter { request -> !request.url.encodedPath.endsWith("auth/token/refresh") }
        }
    }

    companion object {
        val logLevel: LogLevel = LogLevel.ALL
    }

    /**
     * Bridges Ktor's [Logger] interface to [Logger2] with the "Ktor" tag.
     */
    private class KtorLogger : Logger {
        private val logger = Logger2.withTag("Ktor")

        override fun log(message: String) {
            // Every Ktor line is logged at Debug severity.
            logger.log(Severity.Debug, logger.tag, null, message)
        }
    }
}
