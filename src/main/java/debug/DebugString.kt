/*
 * Returns text from a newly created Identifier; the receiver's contents are never read.
 */
package debug

import pg.Identifier

fun Describable.describe(): String {
    return Identifier.create().toString()
}
