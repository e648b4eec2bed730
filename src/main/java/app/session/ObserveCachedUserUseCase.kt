package app.session

import ai.elin.app.persistence.data.model.user.User
import domain.FlowUseCase
import app.user.UserPersistenceWrapper
import flow.f_2
import flow.h_2

class ObserveCachedUserUseCase(
    private val userStore: UserPersistenceWrapper
) : FlowUseCase<Unit, User?>() {
    /**
     * Unlike ObserveUserUseCase, this flow comes from observeUsers and is passed through h_2.u.
     */
    override fun createFlow(args: Unit): f_2<User?> {
        return h_2.u(userStore.observeUsers())
    }
}
