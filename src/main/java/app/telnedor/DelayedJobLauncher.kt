/*
 * Runs a suspend block after a delay and keeps only the latest request. Each call cancels the
 * previous pending job before launching a new one, so rapid calls collapse to the last block.
 */
package app.telnedor

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedJobLauncher : suspend (Long, suspend () -> Unit) -> Unit {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    var job: Job? = null
        private set

    /**
     * Returns right after launching and does not wait for the delay or the block.
     */
    override suspend fun invoke(delayMillis: Long, block: suspend () -> Unit) {
        job?.cancel()
        job = scope.launch {
            try {
                delay(delayMillis)
                block()
            } catch (e: CancellationException) {
                // a cancelled job (e.g. replaced by a later call) ends quietly
            }
        }
    }
}
