package app.account

import app.session.LogoutSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import usecase.FlowUseCase

/**
 * The logout that the profile screen runs: the session's full logout (server, then every local
 * store), emitting its result once it is done.
 */
class LogoutUseCase(
    private val logoutSession: LogoutSession,
) : FlowUseCase<Unit, Any?>() {

    override fun execute(args: Unit): Flow<*> = flow { emit(logoutSession()) }
}
