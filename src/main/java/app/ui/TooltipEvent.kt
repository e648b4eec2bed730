/*
 * Single event type whose show flag tells whether a tooltip should appear.
 */
package app.ui

sealed class TooltipEvent {

    data class ShowTooltip(val show: Boolean) : TooltipEvent()
}
