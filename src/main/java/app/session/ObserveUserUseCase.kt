package app.session

import ai.elin.app.persistence.data.model.user.User
import domain.FlowUseCase
import app.user.UserPersistenceWrapper
import flow.f_2

class ObserveUserUseCase(
    private val userStore: UserPersistenceWrapper
) : FlowUseCase<Unit, User?>() {
    /**
     * Emits null while no user is stored.
     */
    override fun createFlow(args: Unit): f_2<User?> {
        return userStore.observeSettings()
    }
}
