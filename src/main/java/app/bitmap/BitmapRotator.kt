package app.bitmap

import android.graphics.Bitmap
import android.graphics.Matrix

/**
 * Returns a copy of this bitmap rotated by [degrees] and recycles the original.
 * If the rotation is a multiple of 360 degrees, this bitmap is returned unchanged.
 */
fun Bitmap.rotate(degrees: Int): Bitmap {
    if (degrees % 360 != 0) {
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        val rotatedBitmap: Bitmap =
            Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
        // The original is recycled only once the copy exists, so callers must not touch it after a
        // real rotation.
        recycle()
        return rotatedBitmap
    }
    return this
}
