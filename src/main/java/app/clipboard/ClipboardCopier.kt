package app.clipboard

/** Puts text on the device's clipboard. */
interface ClipboardCopier {
    suspend fun copyText(text: String)
}
