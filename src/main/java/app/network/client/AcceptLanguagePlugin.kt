package app.network.client

import localization.LanguageHolder
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders

/**
 * Sets the `Accept-Language` header on every HTTP request.
 *
 * The locale value is read from [LanguageHolder] on each request.
 */
class AcceptLanguagePlugin(
    private val localeProvider: LanguageHolder,
) {

    fun install(config: HttpClientConfig<*>) {
        config.install(DefaultRequest) {
            // The block runs per request, so a locale change takes effect on the next call without
            // rebuilding the client.
            header(HttpHeaders.AcceptLanguage, localeProvider.getAppLanguage().value)
        }
    }
}
