/*
 * Exposes HomeStore's flow as an Any-typed FlowUseCase stream; the Unit argument is ignored.
 */
package app.home

import store.HomeStore
import usecase.FlowUseCase
import flow.f_2

class HomeStateSource(
    private val homeStore: HomeStore,
) : FlowUseCase<Unit, Any>() {

    override fun execute(args: Unit): f_2<Any> {
        return homeStore.flow()
    }
}
