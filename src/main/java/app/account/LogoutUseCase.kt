package app.account

import app.persistence.LogoutHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import usecase.FlowUseCase

/**
 * Runs the handler's logout and emits once it is done; adds no steps.
 */
class LogoutUseCase(
    private val logoutHandler: LogoutHandler,
) : FlowUseCase<Unit, Any?>() {

    override fun execute(args: Unit): Flow<*> = flow { emit(logoutHandler.logout()) }
}
