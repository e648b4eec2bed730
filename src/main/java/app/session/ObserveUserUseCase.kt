package app.session

import ai.elin.app.persistence.data.model.user.User
import usecase.FlowUseCase
import app.user.UserPersistenceWrapper
import kotlinx.coroutines.flow.Flow

class ObserveUserUseCase(
    private val userStore: UserPersistenceWrapper
) : FlowUseCase<Unit, User?>() {
    /**
     * Emits null while no user is stored.
     */
    override fun execute(args: Unit): Flow<User?> {
        return userStore.observeSettings()
    }
}
