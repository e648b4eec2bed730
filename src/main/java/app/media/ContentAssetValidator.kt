package app.media

import android.content.Context
import android.net.Uri

/**
 * [AssetValidator] implementation for Android.
 * Checks file size using [android.content.ContentResolver].
 */
internal class ContentAssetValidator(
    private val context: Context
) : AssetValidator {
    /**
     * A missing descriptor counts as size 0, so such a URI passes the 20,000,000-byte limit.
     */
    override suspend fun isSmallEnough(uri: String): Boolean {
        val fd = context.contentResolver.openAssetFileDescriptor(Uri.parse(uri), "r")
        val size = fd?.use { it.length } ?: 0L
        return size <= 20_000_000
    }
}
