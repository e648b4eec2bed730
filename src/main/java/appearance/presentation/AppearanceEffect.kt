/*
 * The appearance screen's one effect: leave it.
 */
package appearance.presentation

sealed interface AppearanceEffect {
    data object NavigateBack : AppearanceEffect
}
