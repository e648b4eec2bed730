/*
 * Plays a duration-based vector animation a fixed number of times by folding overall play time
 * back into a single iteration. getValueFromNanos and getVelocityFromNanos both pass a play time
 * mapped by getRepeatedPlayTime to the inner animation. They also pass a velocity from
 * getVelocityAtEnd, which uses the velocity at the end of the first iteration once play time has
 * moved past it. The start offset shifts every play time forward and shortens the total duration
 * by the same amount.
 */
package app.animation

import androidx.compose.animation.core.RepeatMode

/**
 * Repeats [animation] [iterations] times. When [repeatMode] is [RepeatMode.Reverse], every other
 * iteration plays backward; when it is [RepeatMode.Restart], every iteration plays from the
 * beginning. [iterations] has to be at least `1`.
 */
internal class RepeatableSpec<V : AnimationVector>
    constructor(
        val iterations: Int,
        val animation: DurationBasedAnimationSpec<V>,
        val repeatMode: RepeatMode,
        initialStartOffset: StartOffset,
    ) : VectorizedDurationBasedAnimationSpec<V> {
        /**
         * Checked at construction, so every later division and modulo over iterations works with a
         * count of one or more.
         */
        init {
            if (iterations < 1) {
                throw IllegalArgumentException("Iterations count can't be less than 1")
            }
        }

        /**
         * One iteration includes the inner delay. For example, 200 ms plus a 100 ms delay gives
         * 300,000,000 ns.
         */
        private val durationNanos = (animation.durationMillis + animation.delayMillis) * 1_000_000L
        private val startOffsetNanos = initialStartOffset.value * 1_000_000

        /**
         * Total time minus the offset. For example, 3 iterations of 300 ms with a 50 ms offset
         * give 850 ms in nanoseconds.
         */
        override fun getDurationNanos(
            initialValue: V,
            targetValue: V,
            initialVelocity: V,
        ): Long = iterations * durationNanos - startOffsetNanos

        override fun getValueFromNanos(
            playTimeNanos: Long,
            initialValue: V,
            targetValue: V,
            initialVelocity: V,
        ): V =
            animation.getValueFromNanos(
                getRepeatedPlayTime(playTimeNanos),
                initialValue,
                targetValue,
                getVelocityAtEnd(playTimeNanos, initialValue, initialVelocity, targetValue),
            )

        override fun getVelocityFromNanos(
            playTimeNanos: Long,
            initialValue: V,
            targetValue: V,
            initialVelocity: V,
        ): V =
            animation.getVelocityFromNanos(
                getRepeatedPlayTime(playTimeNanos),
                initialValue,
                targetValue,
                getVelocityAtEnd(playTimeNanos, initialValue, initialVelocity, targetValue),
            )

        /**
         * Maps overall play time to a time inside one iteration. For example, with 300 ms
         * iterations, three iterations and no offset, 700 ms gives iteration 2, which is even, so
         * the result is 100 ms. In Reverse mode, 400 ms gives iteration 1, which is odd, so the
         * result is 2 × 300 − 400 = 200 ms, and the animation plays backward.
         */
        private fun getRepeatedPlayTime(playTimeNanos: Long): Long {
            if (playTimeNanos + startOffsetNanos <= 0) return 0
            val actualPlayTimeNanos = playTimeNanos + startOffsetNanos

            // The count is capped at iterations − 1. Past the end, time is measured from the start
            // of the last iteration and keeps growing.
            val numIterations = minOf(actualPlayTimeNanos / durationNanos, iterations - 1L)
            return when {
                repeatMode == RepeatMode.Restart || numIterations % 2 == 0L ->
                    actualPlayTimeNanos - numIterations * durationNanos // Restart or going forward
                else -> (numIterations + 1) * durationNanos - actualPlayTimeNanos
            }
        }

        /**
         * Past the end of the first iteration, the nested call asks for time durationNanos −
         * startOffsetNanos. That sum equals durationNanos exactly, which takes the else branch, so
         * the nested call goes only one level deep.
         */
        private fun getVelocityAtEnd(
            playTimeNanos: Long,
            initialValue: V,
            initialVelocity: V,
            targetValue: V,
        ): V =
            if (playTimeNanos + startOffsetNanos > durationNanos) {
                getVelocityFromNanos(
                    durationNanos - startOffsetNanos,
                    initialValue,
                    targetValue,
                    initialVelocity,
                )
            } else {
                initialVelocity
            }
    }
