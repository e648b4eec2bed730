package app.session

import ai.elin.app.persistence.data.model.user.User
import usecase.FlowUseCase
import app.user.UserPersistenceWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class ObserveCachedUserUseCase(
    private val userStore: UserPersistenceWrapper
) : FlowUseCase<Unit, User?>() {
    /**
     * Unlike ObserveUserUseCase, this flow comes from observeUsers and is passed through distinctUntilChanged.
     */
    override fun execute(args: Unit): Flow<User?> {
        return userStore.observeUsers().distinctUntilChanged()
    }
}
