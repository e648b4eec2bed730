/*
 * Supplies fixed default values for several Compose unit and geometry types, and a lookup from
 * Compose vector converters to float values. The default values agree with the map entries for the
 * matching types: 1 for Int, IntSize and IntOffset, 0.5 for Offset, Size and Rect, and 0.1 for Dp.
 * Float and DpOffset appear only in the map.
 */
package app.animation

import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

fun Dp.Companion.defaultFloatValue(): Dp = Dp(0.1f)

fun Int.Companion.defaultIntValue(): Int = 1

fun IntSize.Companion.defaultPointValue(): IntSize = IntSize(1, 1)

fun IntOffset.Companion.defaultSizeValue(): IntOffset = IntOffset(1, 1)

fun Offset.Companion.defaultOffsetValue(): Offset = Offset(0.5f, 0.5f)

fun Size.Companion.defaultRectValue(): Size = Size(0.5f, 0.5f)

fun Rect.Companion.defaultHalfValue(): Rect = halfFraction

/**
 * Defaults to one shared instance, so every call to defaultHalfValue returns the same Rect with
 * all four edges at 0.5.
 */
private val halfFraction = Rect(0.5f, 0.5f, 0.5f, 0.5f)

// Float value paired with each type converter.
private val typeConverters: Map<TwoWayConverter<*, *>, Float> =
    mapOf(
        Int.VectorConverter to 1f,
        IntOffset.VectorConverter to 1f,
        IntSize.VectorConverter to 1f,
        Float.VectorConverter to 0.01f,
        Rect.VectorConverter to 0.5f,
        Size.VectorConverter to 0.5f,
        Offset.VectorConverter to 0.5f,
        Dp.VectorConverter to 0.1f,
        DpOffset.VectorConverter to 0.1f,
    )

/**
 * Returns the same read-only map on each call, and a lookup for a converter that is not a key
 * returns null.
 */
fun getTypeConverters(): Map<TwoWayConverter<*, *>, Float> = typeConverters
