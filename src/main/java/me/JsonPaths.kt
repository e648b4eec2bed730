package me

import com.segment.analytics.kotlin.core.BaseEvent
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Simple JSON path implementation that treats arrays
 * as places to split the execution.
 */
internal fun JsonObject.selectByPath(path: String): List<JsonElement> =
    selectElements(this, path.split('.'))

/**
 * Rule: only primitives are returned; a path ending on an object or array gives nothing, as does a
 * missing key. For {"a":[{"b":1},{"b":2}]}, "a.b" gives [1, 2].
 */
private fun selectElements(element: JsonElement, path: List<String>): List<JsonElement> {
    if (path.isEmpty()) {
        return when (element) {
            is JsonPrimitive -> listOf(element)
            else -> listOf()
        }
    }

    val key = path.first()
    val tail = path.drop(1)

    return when (element) {
        is JsonObject -> element[key]?.let {
            selectElements(it, tail)
        } ?: listOf()

        // handle the case where we're going through an array
        // where we apply the same path traversal on each sub-element
        is JsonArray -> element.flatMap { element ->
            selectElements(element, path)
        }

        else -> listOf()
    }
}

internal fun BaseEvent.selectFromEvent(path: String): List<JsonElement> =
    toJsonObject().selectByPath(path)
