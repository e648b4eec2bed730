/*
 * Reads and writes typed preference keys in the DataStore directly, with no encoding. get takes
 * one snapshot, and the methods below observe and remove are aliases forwarding to get, observe,
 * set and remove.
 */
package persistence

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Plain values (strings, booleans, numbers) kept in the app's preferences DataStore under their
 * keys. An absent key reads as null.
 */
class PrimitivePersistence(private val dataStore: DataStore<Preferences>) {

    suspend fun <T> get(key: Preferences.Key<T>): T? = dataStore.data.first()[key]

    /**
     * Maps every emission of the store's data, so it can repeat the same value when some other key
     * changes.
     */
    fun <T> observe(key: Preferences.Key<T>): Flow<T?> = dataStore.data.map { it[key] }

    suspend fun <T> set(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }

    suspend fun <T> remove(key: Preferences.Key<T>) {
        dataStore.edit { it.remove(key) }
    }

    suspend fun <T> put(key: Preferences.Key<T>, value: T) = set(key, value)

    fun <T> getFlow(key: Preferences.Key<T>): Flow<T?> = observe(key)

    suspend fun <T> getValue(key: Preferences.Key<T>): T? = get(key)

    suspend fun <T> putValue(key: Preferences.Key<T>, value: T) = set(key, value)

    suspend fun <T> removeValue(key: Preferences.Key<T>) = remove(key)
}
