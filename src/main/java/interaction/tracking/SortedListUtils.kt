package interaction.tracking

/**
 * Utils for working with sorted lists.
 */
internal object SortedListUtils {

    /**
     * Adds an element to a list according to its sort order.
     */
    fun <T> insertSorted(list: ArrayList<T>, value: T, comparator: Comparator<in T>) {
        if (list.isEmpty()) {
            list.add(value)
            return
        }

        // Scanning from the end keeps equal values in insertion order, and an in-order append
        // needs one comparison.
        for (i in list.indices.reversed()) {
            if (comparator.compare(list[i], value) <= 0) {
                list.add(i + 1, value)
                return
            }
        }

        list.add(0, value)
    }
}
