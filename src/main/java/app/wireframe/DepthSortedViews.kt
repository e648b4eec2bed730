package app.wireframe

import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View

/** Maintains views sorted by their order value using insertion sort. */
internal class DepthSortedViews(initialSize: Int) {

    /**
     * Parallel to views: both lists always have the same size, and an index refers to the same
     * entry in each.
     */
    private val orders = ArrayList<Float>(initialSize)

    // The maximum order of all views inserted so far, so that views with a higher order can simply be appended.
    private var maxOrder: Float = Float.NEGATIVE_INFINITY

    val views = ArrayList<View>(initialSize)

    val hasViews: Boolean
        get() = views.isNotEmpty()

    fun insertSorted(order: Float, view: View) {
        // Equal orders are appended, so views with the same order keep their insertion order.
        if (order >= maxOrder) {
            maxOrder = order
            orders += order
            views += view
        } else {
            // Inserts before the first greater order. One always exists here because order is
            // below maxOrder.
            for (index in orders.indices) {
                if (orders[index] > order) {
                    orders.add(index, order)
                    views.add(index, view)
                    break
                }
            }
        }
    }
}
