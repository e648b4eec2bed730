package util

/** Small edits on mutable lists used by the stores and mappers. */
object ListHelper {
    /** Replaces the element with the same key in place, or appends it when none has that key. */
    fun <T, K> upsert(list: MutableList<T>, element: T, key: (T) -> K) {
        val index = list.indexOfFirst { key(it) == key(element) }
        if (index >= 0) list[index] = element else list.add(element)
    }

    /** Appends the element only when the condition holds for it. */
    fun <T> addIf(list: MutableList<T>, element: T, condition: (T) -> Boolean) {
        if (condition(element)) list.add(element)
    }
}
