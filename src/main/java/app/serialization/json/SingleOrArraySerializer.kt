package app.serialization.json

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Deserializes either a single string or an array of strings
 * into a [List].
 */
internal object SingleOrArraySerializer : JsonTransformingSerializer<List<String>>(
    ListSerializer(String.serializer())
) {

    /**
     * A lone value is wrapped in a one-element array, so "a" decodes as ["a"]. Arrays pass through
     * unchanged.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement =
        when (element) {
            is JsonArray -> element
            else -> JsonArray(listOf(element))
        }
}
