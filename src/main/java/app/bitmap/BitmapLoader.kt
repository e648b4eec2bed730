package app.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import co.touchlab.kermit.Logger

/**
 * Decodes the image at [filePath], subsampled by a power of two to roughly fit the
 * requested size, and scales it to exactly [width] x [height]. Returns null when the file can't be
 * decoded.
 */
fun loadBitmap(filePath: String, width: Int, height: Int): Bitmap? {
    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }

    // This bounds-only pass fills outWidth and outHeight without allocating pixels.
    BitmapFactory.decodeFile(filePath, options)

    val sourceHeight = options.outHeight
    val sourceWidth = options.outWidth

    var inSampleSize = 1 // the calculated sample size

    if (sourceHeight > height || sourceWidth > width) {
        val halfSourceHeight = sourceHeight / 2
        val halfSourceWidth = sourceWidth / 2

        // Doubles while both halved dimensions stay above the target, so the decoded image is
        // never smaller than requested. For example, 4000x3000 to 1000x750 yields 2.
        while ((halfSourceHeight / inSampleSize > height)
            && (halfSourceWidth / inSampleSize > width)
        ) {

            inSampleSize *= 2
        }
    }

    options.run {
        this.inSampleSize = inSampleSize
        inJustDecodeBounds = false
        inPreferredConfig = Bitmap.Config.RGB_565
        inDither = true
    }
    val decodedBitmap: Bitmap = BitmapFactory.decodeFile(filePath, options) ?: return null
    Logger.d(
        tag = "BitmapLoader",
        messageString = "loadBitmap() width: $width, height: $height, bitmapWidth: ${decodedBitmap.width}, bitmapHeight: ${decodedBitmap.height}"
    )

    // An exact match needs no scaled copy.
    if (decodedBitmap.width == width && decodedBitmap.height == height) {
        return decodedBitmap
    }
    return Bitmap.createScaledBitmap(
        decodedBitmap,
        width,
        height,
        true
    ).also {
        decodedBitmap.recycle()
    }
}
