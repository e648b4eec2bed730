package interaction.tracking

import com.cisco.android.instrumentation.recording.interactions.gesture.GestureDetector

/**
 * Access the `item` property of a [GestureDetector.Target]
 */
object GestureTargetAccessor : (GestureDetector.Target) -> Any? {

    /**
     * Returns the target's item, exactly as GestureItemAccessor does.
     */
    override fun invoke(it: GestureDetector.Target): Any? {
        return it.item
    }
}
