package app.home

import store.HomeStore
import usecase.FlowUseCase
import kotlinx.coroutines.flow.Flow

class HomeStateSource(
    private val homeStore: HomeStore,
) : FlowUseCase<Unit, Any>() {

    /**
     * Ignores the Unit argument and returns the store's flow as is.
     */
    override fun execute(args: Unit): Flow<Any> {
        return homeStore.flow()
    }
}
