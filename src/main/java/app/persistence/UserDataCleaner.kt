/*
 * Clears stored user data on logout or session expiry, then reports which of the two happened.
 * Both public methods run the same clearing sequence and only then emit an event on a shared flow.
 * A collector therefore receives the event after every store has been cleared. An exception from
 * any clearing step stops the remaining steps and the event.
 */
package app.persistence

import app.analytics.FacebookFlushTrigger
import auth.AuthenticationContract
import app.chat3.ChatPersistence
import app.onboarding.OnboardingStore
import app.onboarding3.ApplicationPersistence
import app.user.UserPersistenceWrapper
import p1.ProgressCoordinator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class UserDataCleaner constructor(
    private val applicationPersistence: ApplicationPersistence,
    private val authPersistence: AuthenticationContract,
    private val clearMetaUserDataUseCase: FacebookFlushTrigger,
    private val chatPersistence: ChatPersistence,
    private val onboardingStore: OnboardingStore,
    private val progressStore: ProgressCoordinator,
    private val userStore: UserPersistenceWrapper,
) : LogoutHandler {
    /**
     * With the default settings there is no replay and no buffer. emit suspends until every
     * current subscriber has received the event, and an event emitted while nobody collects is
     * lost.
     */
    private val mutableEvents = MutableSharedFlow<LogoutEvent>()
    /**
     * A read-only view, so outside code can collect events but only this class can emit them.
     */
    override val events: SharedFlow<LogoutEvent> = mutableEvents.asSharedFlow()

    override suspend fun logout() {
        clearAllUserData()
        emitEvent(LogoutEvent.Logout)
    }

    override suspend fun expireSession() {
        clearAllUserData()
        emitEvent(LogoutEvent.ExpireSession)
    }

    /**
     * Each step suspends in turn, so the stores are cleared one after another in this order, with
     * the flush last.
     */
    private suspend fun clearAllUserData() {
        authPersistence.clearTokens()
        userStore.clearSession()
        onboardingStore.clearOnboarding()
        applicationPersistence.clear()
        progressStore.resetProgress()
        chatPersistence.clearChatState()
        clearMetaUserDataUseCase.flushEvents()
    }

    private suspend fun emitEvent(event: LogoutEvent) {
        mutableEvents.emit(event)
    }
}
