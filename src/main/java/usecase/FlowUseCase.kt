package usecase

import kotlinx.coroutines.flow.Flow

/**
 * A use case that gives a flow of [R] for the arguments [P]; view models run it with
 * BaseViewModel.execute.
 */
abstract class FlowUseCase<in P, out R> {
    abstract fun execute(args: P): Flow<R>
}

/**
 * The callbacks for one run of a [FlowUseCase]: [onSuccess] gets each value, [onError] the
 * failure that ends the flow.
 */
class SubscriptionCollectScope<T> {
    internal var success: (T) -> Unit = {}
        private set
    internal var error: (Throwable) -> Unit = {}
        private set

    fun onSuccess(block: (T) -> Unit) {
        success = block
    }

    fun onError(block: (Throwable) -> Unit) {
        error = block
    }
}
