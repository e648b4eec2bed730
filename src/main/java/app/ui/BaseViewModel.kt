package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecase.FlowUseCase
import usecase.SubscriptionCollectScope

/**
 * Base of the screens' view models: holds the state [S], takes the events [E] that the screen
 * sends, and emits one-shot [effects] (navigation, dialogs) that the screen collects.
 */
abstract class BaseViewModel<S : UiState, E : UiEvent>(initialState: S) : ViewModel() {

    private val mutableState = MutableStateFlow(initialState)

    val state: StateFlow<S> = mutableState.asStateFlow()

    val currentState: S
        get() = mutableState.value

    /**
     * One-shot effects; an effect emitted while no screen collects is dropped.
     */
    val effects = MutableSharedFlow<Any>()

    /**
     * Handles [event] in viewModelScope, so it ends when the view model is cleared.
     */
    fun onIntent(event: E) {
        viewModelScope.launch { handleEvent(event) }
    }

    abstract suspend fun handleEvent(event: E)

    /**
     * Replaces the state with what [reducer] returns; the current state is both its receiver and
     * its argument, so `update { copy(...) }` and `update { it.copy(...) }` read the same state.
     * Inside the reducer `it` is the state: name an enclosing lambda's parameter to use it there.
     */
    protected fun update(reducer: S.(S) -> S) {
        mutableState.update { it.reducer(it) }
    }

    protected fun <R> execute(
        useCase: FlowUseCase<Unit, R>,
        block: SubscriptionCollectScope<R>.() -> Unit,
    ): Job = execute(useCase, Unit, block)

    /**
     * Collects the use case's flow in viewModelScope: each value goes to onSuccess, a failure of
     * the flow to onError, after which collection stops.
     */
    protected fun <P, R> execute(
        useCase: FlowUseCase<P, R>,
        args: P,
        block: SubscriptionCollectScope<R>.() -> Unit,
    ): Job {
        val scope = SubscriptionCollectScope<R>().apply(block)
        return useCase.execute(args)
            .onEach { scope.success(it) }
            .catch { scope.error(it) }
            .launchIn(viewModelScope)
    }
}
