package app.session

import usecase.FlowUseCase
import app.user.UserPersistenceWrapper
import kotlinx.coroutines.flow.Flow

class ObserveUserUseCase(
    private val userStore: UserPersistenceWrapper
) : FlowUseCase<Unit, Boolean>() {
    /**
     * Emits the user's subscription flag; false while none is stored.
     */
    override fun execute(args: Unit): Flow<Boolean> {
        return userStore.observeSettings()
    }
}
