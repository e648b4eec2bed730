/*
 * Wraps a String so that two Identifiers are equal, hash alike and print alike exactly when their
 * values match.
 */
package identifiers

class Identifier(
    override val value: String,
) : ValueHolder<String> {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Identifier) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value
}
