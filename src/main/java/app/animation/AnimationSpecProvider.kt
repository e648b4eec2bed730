/*
 * Makes an AnimationSpec from a duration-based spec plus a repeat mode and start offset.
 * convertToVector converts the inner spec with the given converter and passes the result, the
 * repeat mode and the start offset to VectorizedRepeatableSpec. Equality and hashing cover all
 * three fields, so two providers built from equal parts compare equal.
 */
package app.animation

import androidx.compose.animation.core.RepeatMode

/**
 * An [AnimationSpec] that turns [spec] into a [VectorizedRepeatableSpec] repeating with
 * [repeatMode], starting at [startOffsetNanos].
 */
class AnimationSpecProvider<T>(
    val spec: DurationBasedSpec<T>,
    val repeatMode: RepeatMode,
    val startOffsetNanos: StartOffset,
) : AnimationSpec<T> {
    override fun <V : AnimationVector> convertToVector(
        converter: TwoWayConverter<T, V>,
    ): VectorizedAnimationSpec<V> =
        VectorizedRepeatableSpec(
            spec.convertToVector(converter),
            repeatMode,
            startOffsetNanos,
        )

    override fun equals(other: Any?): Boolean {
        if (other is AnimationSpecProvider<*>) {
            return other.spec == spec &&
                other.repeatMode == repeatMode &&
                other.startOffsetNanos == startOffsetNanos
        }
        return false
    }

    /**
     * Folds the three fields together with the multiply-by-31 scheme, so instances that equals
     * treats as equal also get the same hash code.
     */
    override fun hashCode(): Int {
        var result = spec.hashCode()
        result = 31 * result + repeatMode.hashCode()
        result = 31 * result + startOffsetNanos.hashCode()
        return result
    }
}
