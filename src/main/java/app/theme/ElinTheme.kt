package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static locals have no usable default. Reading one outside AppTheme calls a default factory that
 * throws. A changed value recomposes the whole provided subtree.
 */
val LocalTypography = staticCompositionLocalOf { defaultTypography() }
val LocalColors = staticCompositionLocalOf { defaultColors() }
val LocalDimensions = staticCompositionLocalOf { defaultDimensions() }
val LocalShape = staticCompositionLocalOf { defaultShape() }

@Composable
fun AppTheme(
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Both schemes come from the same isDarkTheme flag, so Material and Elin colors always switch
    // together.
    val materialColorScheme =
        if (isDarkTheme) {
            ElinColorSchemes.materialColorsDark
        } else {
            ElinColorSchemes.materialColors
        }

    val elinColorScheme =
        if (isDarkTheme) {
            ElinColorSchemes.elinColorsDark
        } else {
            ElinColorSchemes.elinColors
        }

    // These are provided outside MaterialTheme, so content sees the Elin locals and the Material
    // theme alike.
    CompositionLocalProvider(
        LocalTypography provides ElinTypographyDefaults.rememberElinTypography(),
        LocalShape provides ElinShapesHolder.elinShapes,
        LocalDimensions provides ElinDimensionsHolder.dimensions,
        LocalColors provides elinColorScheme
    ) {
        MaterialTheme(
            colorScheme = materialColorScheme,
            shapes = ElinShapesHolder.materialShapes,
            content = content
        )
    }
}

/**
 * These always throw and serve only as the missing-provider defaults.
 */
fun defaultTypography(): ElinTypography = throw IllegalStateException("ElinTypography not provided")
fun defaultColors(): AppColors = throw IllegalStateException("AppColors not provided")
fun defaultDimensions(): ElinDimensions = throw IllegalStateException("ElinDimensions not provided")
fun defaultShape(): ElinShape = throw IllegalStateException("ElinShape not provided")
