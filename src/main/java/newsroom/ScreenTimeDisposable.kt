package newsroom

import androidx.compose.runtime.DisposableEffectResult
import blogdetail.BlogDetailEvent
import blog.detail.BlogDetailViewModel

internal class ScreenTimeDisposable(
    private val screenTimeStartAt: Long,
    private val viewModel: BlogDetailViewModel
) : DisposableEffectResult {
    override fun dispose() {
        // Elapsed time in whole seconds
        val screenTimeAt = (System.currentTimeMillis() - screenTimeStartAt) / 1000
        viewModel.onIntent(BlogDetailEvent.YieldScreenTime(screenTimeAt.toString()))
    }
}
