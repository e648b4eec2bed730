package onboarding

import analytics.AnalyticsTracker
import analytics.FirebaseAnalyticsTracker
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.koin4.firebaseModule
import app.onboarding.onboardingModule
import firebase.FirebaseTokenFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import notifications.FirebaseNotificationManager
import org.koin.core.Koin
import org.koin.dsl.module
import repository.NewsRepository
import repository.QuestionsRepository
import stubserver.StubServer
import testing.startDataLayer
import tracking.CustomerIoManager
import tracking.FirebaseAnalyticsManager

/**
 * Starts the data layer against [server] with the onboarding module, what App hands in (analytics
 * and push token) and the personality and news repositories of the parts that own them.
 */
fun startOnboarding(server: StubServer): Koin {
    val context = ApplicationProvider.getApplicationContext<Application>()
    return startDataLayer(
        server,
        listOf(
            firebaseModule(),
            onboardingModule,
            module {
                single<FirebaseAnalyticsManager> { FirebaseAnalyticsTracker(context) }
                single<CustomerIoManager> { AnalyticsTracker() }
                single<FirebaseNotificationManager> { FirebaseTokenFetcher() }
                single<QuestionsRepository> { object : QuestionsRepository { override suspend fun sync() = Unit } }
                single<NewsRepository> {
                    object : NewsRepository { override suspend fun updateNewsAlert(isActive: Boolean) = Unit }
                }
            },
        ),
    )
}

/** Collects [effects] into a list until the returned job is cancelled. */
fun CoroutineScope.collectInto(effects: kotlinx.coroutines.flow.Flow<Any>, into: MutableList<Any>): Job =
    launch(Dispatchers.Unconfined) { effects.collect { into += it } }
