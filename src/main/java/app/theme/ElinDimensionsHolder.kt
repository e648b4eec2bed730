/*
 * Holds the single ElinDimensions instance, with its paddings taken from AppSpacing.
 */
package app.theme

object ElinDimensionsHolder {
    val dimensions = ElinDimensions(
        contentPadding = AppSpacing.space24,
        bottomPadding = AppSpacing.space32,
    )
}
