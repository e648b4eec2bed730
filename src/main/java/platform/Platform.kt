package platform

import ai.elin.app.platform.VariantConfig

/**
 * What the shared code knows of the app and the device it runs on. The server's address comes from
 * apiConfig, which reads a setting and is asked again on every request.
 */
interface Platform {
    val appName: String
    val versionCode: String
    val versionName: String
    val packageName: String
    val osName: String
    val osVersion: String
    val deviceModel: String
    val installationId: String
    val androidId: String
    val variant: VariantConfig
    val apiKey: String

    /**
     * The flags of the variant this build runs as.
     */
    fun config(): VariantConfig = variant

    fun apiConfig(): ApiConfig
}

/**
 * restApiUrl ends with a slash, so paths are appended to it as they are.
 */
data class ApiConfig(val restApiUrl: String)
