package persistence

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** Preferences keys by value type, for the stores that name them this way. */
object SettingKeys {
    fun longKey(name: String) = longPreferencesKey(name)
    fun stringKey(name: String) = stringPreferencesKey(name)
    fun booleanKey(name: String) = booleanPreferencesKey(name)
}
