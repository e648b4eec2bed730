/*
 * Names a ByteReader without adding members, so implementing read alone satisfies it.
 */
package app.buffer;

public interface ByteAccessor extends ByteReader {
}
