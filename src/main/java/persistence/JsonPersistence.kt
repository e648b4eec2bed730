/*
 * Stores typed values by encoding them with the given Json into a string under a String key. Every
 * read goes through decode and every write through set; the other named methods only forward to
 * get, observe or set.
 */
package persistence

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Values kept as JSON text in the app's preferences DataStore under string keys. An absent key,
 * or text that no longer decodes as the asked type, reads as null.
 */
class JsonPersistence(
    @PublishedApi internal val dataStore: DataStore<Preferences>,
    @PublishedApi internal val json: Json,
) {

    @PublishedApi
    internal inline fun <reified T> decode(text: String?): T? =
        text?.let { runCatching { json.decodeFromString<T>(it) }.getOrNull() }

    /**
     * Reads one snapshot with first(), so later changes are not seen; use observe to follow the
     * key.
     */
    suspend inline fun <reified T> get(key: Preferences.Key<String>): T? = decode(dataStore.data.first()[key])

    inline fun <reified T> observe(key: Preferences.Key<String>): Flow<T?> = dataStore.data.map { decode<T>(it[key]) }

    /**
     * Encoding happens before edit, so a value the Json can't serialize throws here and the store
     * is left unchanged.
     */
    suspend inline fun <reified T> set(key: Preferences.Key<String>, value: T) {
        val text = json.encodeToString(value)
        dataStore.edit { it[key] = text }
    }

    suspend fun remove(key: Preferences.Key<String>) {
        dataStore.edit { it.remove(key) }
    }

    suspend inline fun <reified T> put(key: Preferences.Key<String>, value: T) = set(key, value)

    suspend inline fun <reified T> save(key: Preferences.Key<String>, value: T) = set(key, value)

    suspend inline fun <reified T> putJson(key: Preferences.Key<String>, value: T) = set(key, value)

    suspend inline fun <reified T> load(key: Preferences.Key<String>): T? = get(key)

    /**
     * The default covers an absent key and undecodable text alike, e.g. load(key, 0) gives 0 in
     * both cases.
     */
    suspend inline fun <reified T> load(key: Preferences.Key<String>, default: T): T = get(key) ?: default

    suspend inline fun <reified T> readJson(key: Preferences.Key<String>): T? = get(key)

    inline fun <reified T> getJson(key: Preferences.Key<String>): Flow<T?> = observe(key)
}
