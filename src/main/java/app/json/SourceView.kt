/*
 * Adapts a ByteSource to CodePointReader, decoding one UTF-8 code point per call.
 */
package app.json

import bytestream.ByteSource
import bytestream.Utf8
import jsoncore.CodePointReader

class SourceView(
    val source: ByteSource,
) : CodePointReader() {

    override val isExhausted: Boolean
        get() = source.exhausted()

    override fun nextCodePoint(): Int = Utf8.readCodePoint(source)
}
