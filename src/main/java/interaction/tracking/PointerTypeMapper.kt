/*
 * Translates gesture-detector pointer types into the interaction model's pointer types, each value
 * to its namesake.
 */
package interaction.tracking

import com.cisco.android.instrumentation.recording.interactions.gesture.GestureDetector.Callback.PointerType
import com.cisco.android.instrumentation.recording.interactions.model.Interaction.Touch.Pointer

/**
 * Maps [PointerType] to its [Pointer] counterpart.
 */
internal object PointerTypeMapper {

    /**
     * Finger, stylus, mouse and eraser map by name; any other PointerType falls to
     * Pointer.Type.UNKNOWN, so the mapping always returns a value.
     */
    fun toInteractionPointerType(type: PointerType): Pointer.Type {
        return when (type) {
            PointerType.FINGER -> Pointer.Type.FINGER
            PointerType.STYLUS -> Pointer.Type.STYLUS
            PointerType.MOUSE -> Pointer.Type.MOUSE
            PointerType.ERASER -> Pointer.Type.ERASER
            else -> Pointer.Type.UNKNOWN
        }
    }
}
