/*
 * Declares one operation: return the byte at position pos of a kotlinx.io Buffer.
 */
package app.buffer;

import kotlinx.io.Buffer;

public interface ByteReader {
    byte read(Buffer buffer, int pos);
}
