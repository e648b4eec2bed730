/*
 * Sealed base for chat bubbles; every concrete subtype must supply an order value.
 */
package app.ui

sealed class BubbleItem {
    abstract val order: Int
}
