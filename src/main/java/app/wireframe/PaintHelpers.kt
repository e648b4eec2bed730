package app.wireframe

import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.util.format
import app.util.load
import app.wireframe.style.dpToPx
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Skeleton

/**
 * The pixel bitmap and canvas are shared across calls, and sampleColor changes the passed paint
 * until it returns.
 */
internal object PaintHelpers {

    /**
     * 1x1 [Bitmap] into which a [Paint] is drawn to sample its resulting color.
     * This also samples the colors of dynamic [Paint]s (such as shaders).
     */
    private val pixelBitmap: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

    /** Drawing canvas for [pixelBitmap]. */
    private val pixelCanvas = Canvas(pixelBitmap)

    /** `RuntimeShader` class, looked up by name. */
    private val runtimeShaderClass: Class<*>? = load("android.graphics.RuntimeShader")

    /** Shadows with a smaller radius than this are ignored. */
    private val shadowRadiusThreshold: Float

    init {
        // The threshold is computed once, when the object is initialized.
        val shadowThresholdInDp = 5f

        shadowRadiusThreshold = shadowThresholdInDp.dpToPx()
    }

    /**
     * Samples the color that [paint] produces when filling a single pixel.
     */
    fun sampleColor(paint: Paint): Int {
        // A color cannot be sampled from a RuntimeShader, so return transparent.
        if (runtimeShaderClass?.isInstance(paint.shader) == true) {
            return Color.TRANSPARENT
        }

        // Without shader or filters, paint.color is already the final color, so nothing is drawn.
        if (paint.shader == null && paint.colorFilter == null && paint.maskFilter == null) {
            return paint.color
        }

        // Saved because a path effect, cap or stroke style could leave the pixel partly unfilled.
        // All three are restored after drawing so the caller's paint is unchanged.
        val pathEffect = paint.pathEffect
        val strokeCap = paint.strokeCap
        val style = paint.style

        paint.pathEffect = null
        paint.strokeCap = Paint.Cap.BUTT
        paint.style = Paint.Style.FILL

        // Reset the pixel in case there is residual data from the last color lookup.
        pixelBitmap.setPixel(0, 0, Color.TRANSPARENT)

        // The full-pixel rectangle ensures that the full area of color is used, including that of shaders.
        pixelCanvas.drawRect(0f, 0f, 1f, 1f, paint)

        paint.pathEffect = pathEffect
        paint.strokeCap = strokeCap
        paint.style = style

        // The result is the paint drawn over a transparent pixel, so it includes the paint's
        // alpha.
        return pixelBitmap.getPixel(0, 0)
    }

    /** Runs [block] with [paint] temporarily set to [color]. */
    fun withColor(paint: Paint, color: Int, block: PaintBlock) {
        // The original color is restored after the block returns.
        val originalColor = paint.color
        paint.color = color
        block(paint)

        paint.color = originalColor
    }

    /** Returns whether the shadow effect of [paint] is visible or not, and if visible, whether the color is light or dark. */
    fun getShadow(paint: Paint): Skeleton.Flags.Shadow? {
        val color = paint.shadowLayerColor

        // Shadows are skipped when their radius is below the threshold, the color is 0, or alpha
        // is below 25 of 255.
        if (paint.shadowLayerRadius < shadowRadiusThreshold || color == 0 || Color.alpha(color) < 25) {
            return null
        }

        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)

        // Weighted brightness from 0 to 255: pure red gives 255 * 299 / 1000 = 76 (DARK), while
        // gray 128 gives exactly 128 (LIGHT).
        return if ((r * 299 + g * 587 + b * 114) / 1_000 >= 128) {
            Skeleton.Flags.Shadow.LIGHT
        } else {
            Skeleton.Flags.Shadow.DARK
        }
    }

    /**
     * Returns whether the [paint] has a filter, path effect or shader, or a blend mode other than
     * SRC, SRC_IN, SRC_OUT and SRC_OVER.
     */
    fun hasComplexPaint(paint: Paint): Boolean {
        // A null blend mode counts as simple.
        val blendMode = paint.blendMode

        // The default SRC_OVER and the SRC, SRC_IN and SRC_OUT modes count as simple. Any other
        // mode, or any filter, path effect or shader, makes the paint complex.
        return blendMode != null && blendMode != BlendMode.SRC && blendMode != BlendMode.SRC_IN && blendMode != BlendMode.SRC_OUT && blendMode != BlendMode.SRC_OVER ||
            paint.colorFilter != null ||
            paint.maskFilter != null ||
            paint.pathEffect != null ||
            paint.shader != null
    }

    /** Returns a textual description of the [paint] options. */
    fun describePaint(paint: Paint): String {
        val blendMode = paint.blendMode
        // Only class names are reported, not the settings held by these objects.
        val colorFilter = paint.colorFilter?.javaClass?.simpleName
        val maskFilter = paint.maskFilter?.javaClass?.simpleName
        val pathEffect = paint.pathEffect?.javaClass?.simpleName
        val shader = paint.shader?.javaClass?.simpleName

        return "Paint(color: ${paint.color.format()}, blendMode: $blendMode, colorFilter: $colorFilter" +
            ", maskFilter: $maskFilter, pathEffect: $pathEffect, shader: $shader, style: ${paint.style}, strokeWidth: ${paint.strokeWidth}" +
            ", textSize: ${paint.textSize}, textScaleX: ${paint.textScaleX})"
    }
}
