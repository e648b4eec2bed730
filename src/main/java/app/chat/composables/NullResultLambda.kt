/*
 * Ignores its argument and always returns null; the companion holds one shared instance.
 */
package app.chat.composables

@Suppress("ktlint:standard:function-naming")
internal class NullResultLambda : (Any?) -> Nothing? {
    override fun invoke(_unused: Any?): Nothing? = null

    companion object {
        val instance = NullResultLambda()
    }
}
