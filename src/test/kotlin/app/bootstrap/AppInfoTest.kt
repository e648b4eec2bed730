/*
 * Checks that AppInfo reads the REST base URL from the app's manifest meta-data on each
 * apiConfig() call rather than once at construction. The same instance reports each of two values
 * written after it was built, so a cached copy would fail the second assertion.
 */
package app.bootstrap

import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppInfoTest {

    @Test
    fun theServerAddressIsTheManifestSettingReadAgainOnEachCall() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // A device id is put into secure settings before AppInfo is built; nothing here asserts on
        // it.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val info = AppInfo(context)
        // Robolectric's internal package info exposes the meta-data Bundle itself, so writing into
        // it changes what later package-manager reads return without building a new AppInfo.
        val metaData = shadowOf(context.packageManager)
            .getInternalMutablePackageInfo(context.packageName).applicationInfo!!.metaData
        metaData.putString("ai.elin.app.API_BASE_URL", "http://localhost:41001/")
        assertEquals("http://localhost:41001/", info.apiConfig().restApiUrl)
        metaData.putString("ai.elin.app.API_BASE_URL", "http://localhost:41002/")
        assertEquals("http://localhost:41002/", info.apiConfig().restApiUrl)
    }
}
