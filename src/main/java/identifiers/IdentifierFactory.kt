/*
 * Both functions wrap the given string, unchanged, in an Identifier.
 */
package identifiers

object IdentifierFactory {

    fun ofName(name: String) = Identifier(name)

    fun ofValue(name: String) = Identifier(name)
}
