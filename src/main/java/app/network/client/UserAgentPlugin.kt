package app.network.client

import platform.Platform
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.UserAgent

/**
 * Sets the `User-Agent` header on every HTTP request.
 *
 * Format: `"AppName/AppVersion (OSName; build:BuildNumber; OSVersion; Model:DeviceModel)"`
 *
 * The user agent is computed once at construction time from [Platform] metadata.
 */
class UserAgentPlugin(
    platform: Platform,
) {
    /**
     * Example: "App", "1.2", "Android", build 45, "14", model "X1" gives "App/1.2 (Android;
     * build:45; 14; Model:X1)". Built once per instance.
     */
    private val userAgent: String = listOf(
        "${platform.appName}/${platform.versionName}",
        "(${platform.osName}; build:${platform.versionCode}; ${platform.osVersion}; Model:${platform.deviceModel})"
    ).joinToString(" ")

    fun install(config: HttpClientConfig<*>) {
        config.install(UserAgent) {
            agent = userAgent
        }
    }
}
