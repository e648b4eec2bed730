/*
 * Decides whether a content URI holds at most 20,000,000 bytes, using the descriptor's length when
 * it is known and otherwise counting streamed bytes until the count passes that limit.
 */
package app.media

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import java.io.InputStream

/**
 * [AssetValidator] implementation for Android.
 * Checks file size using [android.content.ContentResolver].
 */
internal class ContentAssetValidator(
    private val context: Context
) : AssetValidator {
    override suspend fun isSmallEnough(uri: String): Boolean {
        val fd = context.contentResolver.openAssetFileDescriptor(Uri.parse(uri), "r")
        // A null descriptor gives size 0, so the check passes.
        val size = fd?.use {
            if (it.length != AssetFileDescriptor.UNKNOWN_LENGTH) it.length
            else it.createInputStream().use { s -> countBytes(s, 20_000_000L) }
        } ?: 0L
        return size <= 20_000_000
    }

    private fun countBytes(stream: InputStream, limit: Long): Long {
        val buf = ByteArray(8192)
        var total = 0L
        // The loop stops once the count passes the limit, so the result may overshoot by up to one
        // buffer.
        while (total <= limit) {
            val n = stream.read(buf)
            if (n < 0) break
            total += n
        }
        return total
    }
}
