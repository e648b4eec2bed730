package app.account

import app.persistence.LogoutHandler
import kotlinx.coroutines.flow.Flow
import usecase.FlowUseCase

/**
 * Returns the handler's logout flow as is and adds no steps.
 */
class LogoutUseCase(
    private val logoutHandler: LogoutHandler,
) : FlowUseCase<Unit, Any?>() {

    override fun execute(args: Unit): Flow<*> = logoutHandler.logout()
}
