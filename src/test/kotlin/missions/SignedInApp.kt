package missions

import ai.elin.app.network.rest.dto.request.CreateAccountBody
import app.analytics.ClickEventTracker
import app.analytics.ScreenEventTracker
import app.di4.appModule
import app.user.UserPersistenceWrapper
import app.web.WebNavigator
import auth.AuthenticationContract
import ai.elin.app.persistence.data.model.user.User
import kotlinx.coroutines.runBlocking
import network.api.ElinApiManager
import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import result.Result
import stubserver.StubServer
import testing.startDataLayer
import tracking.CustomerIoManager
import tracking.FirebaseAnalyticsManager

/** The analytics sinks that App hands in (not under test here) and the shared web navigator. */
private val appServices = module {
    single<CustomerIoManager> {
        object : CustomerIoManager {
            override fun trackEvent(eventName: String) = Unit
            override fun trackScreen(screenName: String) = Unit
            override fun identify(userId: String, email: String) = Unit
        }
    }
    single<FirebaseAnalyticsManager> {
        object : FirebaseAnalyticsManager {
            override fun logClickEvent(clickEvent: ai.elin.app.feature.analytics.ClickEvent) = Unit
            override fun logScreenEvent(screenEvent: ai.elin.app.feature.analytics.ScreenEvent) = Unit
            override fun setUserId(userId: String) = Unit
        }
    }
    factoryOf(::ClickEventTracker)
    factoryOf(::ScreenEventTracker)
    single { WebNavigator() }
}

/**
 * Starts the data layer with [modules] against [server] and signs a new account in the way the
 * app keeps a session: the tokens and the user are stored.
 */
fun startSignedIn(server: StubServer, modules: List<Module> = listOf(appModule)): Koin {
    val koin = startDataLayer(server, listOf(appServices) + modules)
    runBlocking {
        val api = koin.get<ElinApiManager>()
        api.createAccount(CreateAccountBody("ana@example.org", "secret-pass"))
        val tokens = (api.signInWithEmail("ana@example.org", "secret-pass") as Result.Success).data
        koin.get<AuthenticationContract>().saveTokens(tokens.accessToken, tokens.refreshToken)
        val user = (api.getUser() as Result.Success).data
        koin.get<UserPersistenceWrapper>().saveUser(User(id = user.id, email = user.email))
    }
    return koin
}
