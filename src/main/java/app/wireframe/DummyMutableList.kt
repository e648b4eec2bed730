/*
 * A MutableList that stays empty whatever is done to it. Every add, addAll, remove, retainAll and
 * clear call is a no-op, and those returning Boolean report false, meaning nothing changed. Size,
 * emptiness and lookups answer as for an empty list. Every method that would hand out, replace or
 * remove a specific element, or return an iterator or sublist, throws IllegalStateException
 * instead.
 */
package app.wireframe

internal class DummyMutableList : MutableList<Any?> {

    override fun add(index: Int, element: Any?) {
        // No-op
    }

    /**
     * Nothing is stored, so false correctly tells a caller that checks the result that the list
     * did not change.
     */
    override fun addAll(index: Int, elements: Collection<Any?>): Boolean = false

    override fun listIterator(): MutableListIterator<Any?> {
        throw IllegalStateException("DummyMutableList does not support listIterator()")
    }

    override fun remove(element: Any?): Boolean = false

    override fun add(element: Any?): Boolean = false

    override fun addAll(elements: Collection<Any?>): Boolean = false

    override fun clear() {
        // No-op
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> {
        throw IllegalStateException("DummyMutableList does not support listIterator(Int)")
    }

    /**
     * Throws IllegalStateException rather than IndexOutOfBoundsException, for every index.
     */
    override fun removeAt(index: Int): Any? {
        throw IllegalStateException("DummyMutableList does not support removeAt(Int)")
    }

    override fun contains(element: Any?): Boolean = false

    /**
     * Answers false even for an empty argument collection, where an ordinary empty list would
     * answer true.
     */
    override fun containsAll(elements: Collection<Any?>): Boolean = false

    override fun get(index: Int): Any? {
        throw IllegalStateException("DummyMutableList does not support get()")
    }

    override fun indexOf(element: Any?): Int = -1

    override fun isEmpty() = true

    /**
     * A for-loop, or any extension that iterates, throws here even though size is 0 and isEmpty is
     * true.
     */
    override fun iterator(): MutableIterator<Any?> {
        throw IllegalStateException("DummyMutableList does not support iterator()")
    }

    override fun lastIndexOf(element: Any?): Int = -1

    override fun removeAll(elements: Collection<Any?>): Boolean = false

    override fun retainAll(elements: Collection<Any?>): Boolean = false

    override fun set(index: Int, element: Any?): Any? {
        throw IllegalStateException("DummyMutableList does not support set(Int, E)")
    }

    override val size: Int
        get() = 0

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> {
        throw IllegalStateException("DummyMutableList does not support subList(Int, Int)")
    }
}
