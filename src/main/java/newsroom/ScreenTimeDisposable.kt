/*
 * Reports how long the screen stayed composed: dispose subtracts the start time and sends whole
 * seconds as a Click intent; integer division truncates, so 2999 ms becomes 2.
 */
package newsroom

import androidx.compose.runtime.DisposableEffectResult
import blog.detail.BlogDetailIntent
import blog.detail.BlogDetailViewModel

internal class ScreenTimeDisposable(
    private val screenTimeStartAt: Long,
    private val viewModel: BlogDetailViewModel
) : DisposableEffectResult {
    override fun dispose() {
        // Elapsed time in whole seconds
        val screenTimeAt = (System.currentTimeMillis() - screenTimeStartAt) / 1000
        viewModel.onIntent(BlogDetailIntent.Click(screenTimeAt.toString()))
    }
}
