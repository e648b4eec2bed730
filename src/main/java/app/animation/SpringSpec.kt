package app.animation

/**
 * A [FloatAnimationSpec] driven by a spring simulation configured with [dampingRatio] and
 * [stiffness]. [visibilityThreshold] scales the velocity and distance used to estimate the
 * duration.
 */
class SpringSpec(
    val dampingRatio: Float = 1f,
    val stiffness: Float = 1500f,
    val visibilityThreshold: Float = 0.01f,
) : FloatAnimationSpec {
    /**
     * One simulation serves every call; value and velocity lookups overwrite its finalPosition, so
     * calls on one instance share this state.
     */
    private val springSimulation =
        SpringSimulation(1f).apply {
            this.dampingRatio = dampingRatio
            this.stiffness = stiffness
        }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Float {
        // Integer division drops sub-millisecond time: 16_666_666 ns becomes 16 ms.
        val playTimeMillis = playTimeNanos / MillisToNanos
        springSimulation.finalPosition = targetValue
        // The simulation packs two floats into one Long; this one is in the low 32 bits.
        return Float.fromBits(
            (springSimulation.updateValues(initialValue, initialVelocity, playTimeMillis) and 0xffffffffL).toInt(),
        )
    }

    override fun getDurationNanos(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Long {
        val threshold = visibilityThreshold
        val durationSeconds =
            SpringDurationCalculator.estimateDuration(
                dampingRatio = springSimulation.dampingRatio,
                stiffness = springSimulation.stiffness,
                initialVelocity = initialVelocity / threshold,
                gValue = (initialValue - targetValue) / threshold,
                valueThreshold = 1f,
            )

        // Multiplying by MillisToNanos turns an estimate of 250 into 250_000_000 nanoseconds.
        return (durationSeconds * MillisToNanos).toLong()
    }

    /**
     * A spring always starts immediately.
     */
    override fun getDelayNanos(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Float = 0f

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Float {
        val playTimeMillis = playTimeNanos / MillisToNanos
        springSimulation.finalPosition = targetValue
        // The simulation packs two floats into one Long; this one is in the high 32 bits.
        return Float.fromBits(
            (springSimulation.updateValues(initialValue, initialVelocity, playTimeMillis) shr 32).toInt(),
        )
    }
}

/**
 * One millisecond is 1,000,000 nanoseconds.
 */
private const val MillisToNanos = 1000000L
