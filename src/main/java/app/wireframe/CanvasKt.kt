/*
 * Adds an Int overload of Canvas.translate that converts both offsets to Float and delegates to
 * the framework method.
 */
package app.wireframe

import android.graphics.Canvas

fun Canvas.translate(dx: Int, dy: Int) {
    translate(dx.toFloat(), dy.toFloat())
}
