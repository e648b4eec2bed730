package app.media

/** Reads a picked image: its bytes and MIME type, or null when it can't be read. */
interface ImageFetcher {
    suspend fun fetch(uri: String): Pair<ByteArray, String>?
}
