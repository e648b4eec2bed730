/*
 * Holds a fixed set of twenty-one named colors, each read through its own Compose snapshot state,
 * so a composable that reads a color is recorded as depending on that state. Values enter only
 * through the constructor, and no setter or method in the class replaces them afterwards.
 */
package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * Each constructor parameter shares its name with the property that wraps it, and inside the
 * property initializers the bare name refers to the parameter, so each state starts with the value
 * passed in.
 */
class ElinColors(
    inverseOnSurface: Color,
    inverseSurface: Color,
    inversePrimary: Color,
    onPrimaryContainer: Color,
    primaryContainer: Color,
    secondaryContainer: Color,
    onTertiaryContainer: Color,
    primary: Color,
    onPrimary: Color,
    tertiaryContainer: Color,
    onTertiary: Color,
    tertiary: Color,
    onSecondaryContainer: Color,
    onSecondary: Color,
    secondary: Color,
    surfaceDim: Color,
    surfaceBright: Color,
    onSurfaceVariant: Color,
    surfaceVariant: Color,
    onSurface: Color,
    surface: Color
) {
    /**
     * Delegating a val to mutableStateOf keeps the MutableState object hidden, so callers can only
     * read it. Under the structural policy, a value that is equal by equals counts as unchanged,
     * and Color compares by its packed value.
     */
    val inverseOnSurface by mutableStateOf(inverseOnSurface, structuralEqualityPolicy())
    val inverseSurface by mutableStateOf(inverseSurface, structuralEqualityPolicy())
    val inversePrimary by mutableStateOf(inversePrimary, structuralEqualityPolicy())
    val onPrimaryContainer by mutableStateOf(onPrimaryContainer, structuralEqualityPolicy())
    val primaryContainer by mutableStateOf(primaryContainer, structuralEqualityPolicy())
    val secondaryContainer by mutableStateOf(secondaryContainer, structuralEqualityPolicy())
    val onTertiaryContainer by mutableStateOf(onTertiaryContainer, structuralEqualityPolicy())
    val primary by mutableStateOf(primary, structuralEqualityPolicy())
    val onPrimary by mutableStateOf(onPrimary, structuralEqualityPolicy())
    val tertiaryContainer by mutableStateOf(tertiaryContainer, structuralEqualityPolicy())
    val onTertiary by mutableStateOf(onTertiary, structuralEqualityPolicy())
    val tertiary by mutableStateOf(tertiary, structuralEqualityPolicy())
    val onSecondaryContainer by mutableStateOf(onSecondaryContainer, structuralEqualityPolicy())
    val onSecondary by mutableStateOf(onSecondary, structuralEqualityPolicy())
    val secondary by mutableStateOf(secondary, structuralEqualityPolicy())
    val surfaceDim by mutableStateOf(surfaceDim, structuralEqualityPolicy())
    val surfaceBright by mutableStateOf(surfaceBright, structuralEqualityPolicy())
    val onSurfaceVariant by mutableStateOf(onSurfaceVariant, structuralEqualityPolicy())
    val surfaceVariant by mutableStateOf(surfaceVariant, structuralEqualityPolicy())
    val onSurface by mutableStateOf(onSurface, structuralEqualityPolicy())
    val surface by mutableStateOf(surface, structuralEqualityPolicy())
}
