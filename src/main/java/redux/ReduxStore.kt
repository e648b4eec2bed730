/*
 * Wraps a core store so that dispatch, getState, subscribe and replaceReducer each run inside a
 * lock on this wrapper, so calls from different threads go one at a time. Each overridden member
 * returns one of the stored lambdas, and getStore hands back the wrapped store, whose own calls
 * skip the lock.
 */
package redux

import org.reduxkotlin.Dispatcher
import org.reduxkotlin.GetState
import org.reduxkotlin.Reducer
import org.reduxkotlin.Store
import org.reduxkotlin.StoreSubscriber
import org.reduxkotlin.StoreSubscription

class ReduxStore(private val store: Store<Any?>) : Store<Any?> {

    private var dispatchFunction: Dispatcher = { action ->
        synchronized(this) {
            store.dispatch(action)
        }
    }
    
    private val stateGetter: GetState<Any?> = {
        synchronized(this) {
            store.getState()
        }
    }
    
    private val replaceReducerFunction: (Reducer<Any?>) -> Unit = { reducer ->
        synchronized(this) {
            store.replaceReducer(reducer)
        }
    }
    
    private val subscribeFunction: (StoreSubscriber) -> StoreSubscription = { storeSubscriber ->
        synchronized(this) {
            store.subscribe(storeSubscriber)
        }
    }

    /**
     * Assigning dispatch replaces the locked lambda, so the new dispatcher runs without this
     * wrapper's lock.
     */
    override var dispatch: Dispatcher
        get() = dispatchFunction
        set(value) {
            dispatchFunction = value
        }

    override val subscribe: (StoreSubscriber) -> StoreSubscription
        get() = subscribeFunction

    override val replaceReducer: (Reducer<Any?>) -> Unit
        get() = replaceReducerFunction

    override val getState: GetState<Any?>
        get() = stateGetter

    fun getStore(): Store<Any?> = store
}
