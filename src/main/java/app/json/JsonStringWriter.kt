/*
 * Implements JsonWriter by encoding all output as UTF-8 directly into a ByteSink. Raw text, single
 * characters and decimal longs pass through unchanged, and only quoted strings are escaped.
 */
package app.json

import bytestream.ByteSink
import bytestream.Utf8
import jsoncore.JsonEscapes
import jsoncore.JsonWriter

class JsonStringWriter(
    val sink: ByteSink,
) : JsonWriter {

    override fun writeRaw(text: String) {
        Utf8.writeString(sink, text)
    }

    override fun writeChar(char: Char) {
        Utf8.writeCodePoint(sink, char.code)
    }

    override fun writeQuoted(text: String) {
        Utf8.writeCodePoint(sink, '\u0022'.code)

        var startIndex = 0

        // A character with a non-null escape-table entry first flushes the plain run before it,
        // then writes its escape; codes past the table are copied as they are.
        text.forEachIndexed { index, char ->
            if (
                (char.code < JsonEscapes.escapeStrings().size) &&
                JsonEscapes.escapeStrings()[char.code] != null
            ) {
                Utf8.writeString(sink, text, startIndex, index)
                Utf8.writeString(sink, JsonEscapes.escapeStrings()[char.code]!!, 0, JsonEscapes.escapeStrings()[char.code]!!.length)
                startIndex = index + 1
            }
        }

        Utf8.writeString(sink, text, startIndex, text.length)

        Utf8.writeCodePoint(sink, '\u0022'.code)
    }

    override fun writeLong(long: Long) {
        writeRaw(long.toString())
    }

    fun flush() {
        // empty
    }
}
