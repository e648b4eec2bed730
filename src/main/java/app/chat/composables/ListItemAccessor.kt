/*
 * Lets a list index be called as a function that returns the transformed item at that index.
 */
package app.chat.composables

@Suppress("ktlint:standard:function-naming")
internal class ListItemAccessor(
    private val transform: (Any?) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    fun mapItem(index: Int): Any? = transform(items[index])

    override fun invoke(index: Int): Any? = mapItem(index)
}
