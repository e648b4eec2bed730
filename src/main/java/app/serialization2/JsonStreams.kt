/*
 * Adds two Json extension functions: one wraps a source in SourceView and one wraps a sink in
 * JsonStringWriter, and each hands that wrapper and the given strategy to O_2. JvmName exposes
 * them to Java as static methods of the class JsonStreams.
 */
@file:JvmName("JsonStreams")

package app.serialization2

import Mg.s_2
import Mg.v_2
import Yg.O_2
import app.json.JsonStringWriter
import app.json.SourceView
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

fun <T> Json.decodeFrom(
    deserializer: DeserializationStrategy<T>,
    source: v_2,
): T {
    val jsonSource = SourceView(source)
    return O_2.a(this, deserializer, jsonSource)
}

fun <T> Json.encodeTo(
    serializer: SerializationStrategy<T>,
    value: T,
    sink: s_2,
) {
    val stringWriter = JsonStringWriter(sink)
    try {
        O_2.c(this, stringWriter, serializer, value)
    } finally {
        // Flushing in finally means whatever reached the writer is flushed even when the call on
        // O_2 throws.
        stringWriter.flush()
    }
}
