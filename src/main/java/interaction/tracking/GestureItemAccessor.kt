package interaction.tracking

import com.cisco.android.instrumentation.recording.interactions.gesture.GestureDetector

/**
 * Access the `item` property of a [GestureDetector.Target]
 */
object GestureItemAccessor : (GestureDetector.Target) -> Any? {

    /**
     * Returns the target's item unchanged, which may be null.
     */
    override fun invoke(it: GestureDetector.Target): Any? {
        return it.item
    }
}
