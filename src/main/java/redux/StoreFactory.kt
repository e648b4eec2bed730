/*
 * Builds a core store from the reducer, initial state and optional enhancer, returning it wrapped
 * in the locking ReduxStore.
 */
package redux

import org.reduxkotlin.Reducer
import org.reduxkotlin.Store
import org.reduxkotlin.StoreEnhancer
import org.reduxkotlin.createStore as createCoreStore

fun createStore(reducer: Reducer<Any?>, initialState: Any?, enhancer: StoreEnhancer<Any?>?): Store<Any?> {
    val coreStore = createCoreStore(reducer, initialState, enhancer)
    return ReduxStore(coreStore)
}
