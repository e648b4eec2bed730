/*
 * Copies a string to the system clipboard as plain text, on the main dispatcher, where the
 * clipboard service is fetched and the primary clip is set.
 */
package app.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ClipboardCopierImpl(
    private val context: Context,
) : ClipboardCopier {

    override suspend fun copyText(text: String) {
        withContext(Dispatchers.Main) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip: ClipData = ClipData.newPlainText(
                "Copied Text",
                text
            )
            clipboard.setPrimaryClip(clip)
        }
    }

}
