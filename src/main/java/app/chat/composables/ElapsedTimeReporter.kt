package app.chat.composables

import app.chat2.ChatEvent
import app.chat2.ChatViewModel
import runtime.DisposableResult

@Suppress("ktlint:standard:function-naming")
internal class ElapsedTimeReporter(
    private val startTime: Long,
    private val viewModel: ChatViewModel
) : DisposableResult {
    // Reports the whole seconds since startTime once the effect is disposed.
    override fun dispose() {
        // Integer division truncates, so 2999 ms gives "2". The value is sent as text.
        val elapsed = ((System.currentTimeMillis() - startTime) / 1000).toString()
        viewModel.observeUserSubscription(ChatEvent.OnViewDisposed(elapsed))
    }
}
