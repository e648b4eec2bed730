/*
 * Copies each int of the array, in order, into a new JSONArray; an empty array gives an empty
 * JSONArray.
 */
package interaction.tracking

import org.json.JSONArray

/**
 * Maps an [IntArray] to a [JSONArray].
 */
internal object IntArrayJsonMapper {

    fun toJsonArray(ints: IntArray): JSONArray {
        return JSONArray().also { jsonArray ->
            for (index in ints) {
                jsonArray.put(index)
            }
        }
    }
}
