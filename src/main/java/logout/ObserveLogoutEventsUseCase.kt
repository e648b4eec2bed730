package logout

import app.persistence.LogoutEvent
import app.persistence.LogoutHandler
import kotlinx.coroutines.flow.Flow
import usecase.FlowUseCase

/**
 * Gives each logout or session expiry after the stored user data has been wiped.
 */
class ObserveLogoutEventsUseCase(
    private val logoutHandler: LogoutHandler,
) : FlowUseCase<Unit, LogoutEvent>() {
    override fun execute(args: Unit): Flow<LogoutEvent> = logoutHandler.events
}
