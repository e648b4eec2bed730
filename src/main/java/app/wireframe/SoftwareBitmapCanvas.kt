/*
 * Overrides all five bitmap-drawing methods so that a bitmap with the HARDWARE config is first
 * copied into an ARGB_8888 bitmap before the base Canvas draws it. Other bitmaps pass through
 * unchanged. One private extension holds the conversion that all five overrides share.
 */
package app.wireframe

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

/**
 * [Canvas] that transforms hardware bitmaps into software ones before drawing them.
 */
internal class SoftwareBitmapCanvas : Canvas() {

    override fun drawBitmap(bitmap: Bitmap, left: Float, top: Float, paint: Paint?) {
        super.drawBitmap(bitmap.toSoftwareBitmap(), left, top, paint)
    }

    override fun drawBitmap(bitmap: Bitmap, matrix: Matrix, paint: Paint?) {
        super.drawBitmap(bitmap.toSoftwareBitmap(), matrix, paint)
    }

    override fun drawBitmap(bitmap: Bitmap, src: Rect?, dst: Rect, paint: Paint?) {
        super.drawBitmap(bitmap.toSoftwareBitmap(), src, dst, paint)
    }

    override fun drawBitmap(bitmap: Bitmap, src: Rect?, dst: RectF, paint: Paint?) {
        super.drawBitmap(bitmap.toSoftwareBitmap(), src, dst, paint)
    }

    override fun drawBitmapMesh(
        bitmap: Bitmap,
        meshWidth: Int,
        meshHeight: Int,
        verts: FloatArray,
        vertOffset: Int,
        colors: IntArray?,
        colorOffset: Int,
        paint: Paint?,
    ) {
        // Only the bitmap is swapped. Mesh vertices, colors and offsets are forwarded untouched.
        super.drawBitmapMesh(bitmap.toSoftwareBitmap(), meshWidth, meshHeight, verts, vertOffset, colors, colorOffset, paint)
    }

    private companion object {

        /**
         * Nothing is cached, so every draw of the same hardware bitmap makes a fresh copy.
         */
        fun Bitmap.toSoftwareBitmap(): Bitmap {
            val config = this.config

            return if (config == Bitmap.Config.HARDWARE) {
                // The false argument makes the copy immutable, which is enough because it is only
                // read as a drawing source.
                this.copy(Bitmap.Config.ARGB_8888, false)
            } else {
                // Bitmaps that are not hardware are returned as the same object, so no memory is
                // allocated for them.
                this
            }
        }
    }
}
