/*
 * Builds the Platform description of the app from fixed build constants, Android's Build and
 * Settings.Secure values, and the context's package manager. Every property is computed once, when
 * the object is constructed. Only apiConfig looks values up again at call time.
 */
package app.bootstrap

import ai.elin.app.platform.VariantConfig
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import installation.InstallationIds
import platform.ApiConfig
import platform.Platform

class AppInfo(
    private val context: Context,
) : Platform {
    override val versionCode = "111"
    override val versionName = "2.1.0"
    override val packageName: String = "example.nimbus.app.android"
    override val osVersion = "Android ${Build.VERSION.RELEASE}"
    override val deviceModel: String = Build.MODEL
    /**
     * The installation id provider runs in the constructor, so creating an AppInfo already pays
     * for that lookup.
     */
    override val installationId: String =
        InstallationIds.provider().getId(context)
    val enabled: Boolean = true
    override val androidId: String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    /**
     * first throws NoSuchElementException at construction when no VariantConfig entry has the
     * variant "release".
     */
    override val variant = VariantConfig.entries.first { it.variant == "release" }

    override val apiKey: String = "API_KEY_PLACEHOLDER"
    /**
     * The label is resolved through the package manager, so it can come from a string resource
     * rather than a literal.
     */
    override val appName: String = context.applicationInfo.loadLabel(context.packageManager).toString()
    override val osName = "Android"

    /**
     * The server's address is the manifest's API_BASE_URL meta-data, read again on each call.
     */
    override fun apiConfig() = ApiConfig(
        restApiUrl = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(API_BASE_URL_KEY).orEmpty(),
    )

    private companion object {
        const val API_BASE_URL_KEY = "ai.elin.app.API_BASE_URL"
    }
}
