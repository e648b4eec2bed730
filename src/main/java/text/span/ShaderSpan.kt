package text.span

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import geometry.Size
import graphics.ShaderFactory
import runtime.MutableState
import runtime.derivedStateOf
import runtime.mutableStateOf
import platform.PaintAlpha

/**
 * A [CharacterStyle] that sets a [android.graphics.Shader] on the text paint, sized from a
 * dynamically provided [size].
 *
 * @param shaderFactory Factory used to create the shader for a given [Size].
 * @param alpha Paint alpha in \[0f, 1f] for the span.
 */
internal class ShaderSpan(
    val shaderFactory: ShaderFactory,
    private val alpha: Float
) : CharacterStyle(), UpdateAppearance {

    private val sizeState: MutableState<Size> = mutableStateOf(Size.Unspecified)

    val size: Long
        get() = sizeState.value.packedValue

    /**
     * A new size makes [shaderState] recompute on its next read.
     */
    fun updateSize(packedValue: Long) {
        sizeState.value = Size(packedValue)
    }

    /**
     * Rebuilt only when the size changes, so repeated draws reuse one shader. An unspecified or
     * empty size yields no shader.
     */
    private val shaderState = derivedStateOf {
        val currentSize = size
        if (currentSize != Size.Unspecified.packedValue && !Size(currentSize).isEmpty()) {
            shaderFactory.createShader(Size(currentSize))
        } else null
    }

    override fun updateDrawState(paint: TextPaint) {
        PaintAlpha.apply(paint, alpha)
        // A null shader clears one left on the paint, so text uses its plain color until a usable
        // size arrives.
        paint.shader = shaderState.value
    }
}
