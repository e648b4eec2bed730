package app.media

import android.content.Context
import android.net.Uri

/**
 * [ImageFetcher] implementation for Android.
 * Uses [android.content.ContentResolver] to read the bytes and MIME type of a content URI.
 */
internal class ContentImageFetcher(
    private val context: Context
) : ImageFetcher {
    override suspend fun fetch(uri: String): Pair<ByteArray, String>? {
        // Returns null when the stream cannot be opened.
        val bytes = context.contentResolver.openInputStream(Uri.parse(uri))
            ?.use { it.buffered().readBytes() } ?: return null
        // When the resolver reports no type, the bytes are labelled image/png.
        val mime = context.contentResolver.getType(Uri.parse(uri))
            ?: "image/png"
        return Pair(bytes, mime)
    }
}
