/*
 * Declares writes of one to four bytes, given as b1 to b4, starting at pos in a kotlinx.io Buffer.
 */
package app.buffer;

import kotlinx.io.Buffer;

public interface ByteWriter {
    void write1(Buffer buffer, int pos, byte b1);
    void write2(Buffer buffer, int pos, byte b1, byte b2);
    void write3(Buffer buffer, int pos, byte b1, byte b2, byte b3);
    void write4(Buffer buffer, int pos, byte b1, byte b2, byte b3, byte b4);
}
