package installation

import android.content.Context
import java.util.UUID

/**
 * An id that stays the same for one installation of the app: made on first use and kept in the
 * app's preferences, so a new installation gets a new one.
 */
object InstallationIds {
    private val provider = Provider()

    fun provider(): Provider = provider

    class Provider internal constructor() {
        fun getId(context: Context): String {
            val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            return preferences.getString(KEY_ID, null)
                ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_ID, it).apply() }
        }
    }

    private const val PREFERENCES_NAME = "installation"
    private const val KEY_ID = "installation_id"
}
