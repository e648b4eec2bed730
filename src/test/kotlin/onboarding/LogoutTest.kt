/*
 * Signs in and names the user through the app's Koin graph, then runs the logout use case and
 * checks each place session state is kept. Those places are the emitted logout event, the stored
 * access token, the user session, the stored name, the onboarding state resolver and a live
 * authorised server call. The event collector is cancelled at the end, once every check has run.
 */
package onboarding

import testing.AppTest
import testing.collectInto
import testing.nameThroughTheApp
import testing.signInThroughTheApp
import testing.startApp
import ai.elin.app.feature.data.model.ui.OnboardingState
import app.onboarding.OnboardingStore
import app.account.LogoutUseCase
import app.persistence.LogoutEvent
import app.persistence.LogoutHandler
import app.session.OnboardingStateResolver
import app.user.UserPersistenceWrapper
import auth.AuthenticationContract
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.api.ElinApiManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import result.ApiError
import result.Result

class LogoutTest : AppTest() {

    @Test
    fun logoutEndsTheSessionOnTheServerClearsTokensAndStoresAndLeadsBackToLogin() = runBlocking {
        val koin = startApp(server)
        signInThroughTheApp(koin)
        nameThroughTheApp(koin)
        val events = mutableListOf<Any>()
        // Collection starts before the logout runs so that the event it emits is recorded in the
        // list.
        val collector = collectInto(koin.get<LogoutHandler>().events, events)

        assertTrue(koin.get<LogoutUseCase>().execute(Unit).first() is Result.Success<*>)
        assertEquals(listOf<Any>(LogoutEvent.Logout), events)
        assertNull(koin.get<AuthenticationContract>().loadAccessToken())
        assertNull(koin.get<UserPersistenceWrapper>().getSession())
        assertNull(koin.get<OnboardingStore>().loadName())
        assertEquals(Result.Success(OnboardingState.USER_NOT_LOGGED), koin.get<OnboardingStateResolver>()())
        // The server must no longer accept the old session, so an authorised call now fails with
        // an HTTP error instead of returning the user.
        val afterLogout = koin.get<ElinApiManager>().getUser()
        assertTrue(afterLogout is Result.Failure && afterLogout.error is ApiError.Http)
        collector.cancel()
    }
}
