package app.session

import app.analytics.UserIdentificationTracker
import app.billing.usecase.GetSubscriptionInfoUseCase
import app.news.NewsAlertSync
import app.user.UserPersistenceWrapper
import co.touchlab.kermit.Logger
import data.mapper.toUser
import network.api.ElinApiManager
import personality.UserQuestionsSync
import result.Result
import platform.Platform

/**
 * Refreshes the user data from the backend API.
 * 
 * This component is responsible for:
 * - Fetching user data from the backend
 * - Persisting the user data locally
 * - Updating subscription status
 * - Syncing related data (questions, news alerts)
 * - Sending analytics data
 */
class SessionRefresher(
    private val elinApiManager: ElinApiManager,
    private val getCustomerSubscriptionInfoUseCase: GetSubscriptionInfoUseCase,
    private val fetchNewsFeedUseCase: NewsAlertSync,
    private val fetchQuestionsUseCase: UserQuestionsSync,
    private val platform: Platform,
    private val setAnalyticsUserDataUseCase: UserIdentificationTracker,
    private val userStore: UserPersistenceWrapper,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // No stored session means no one is signed in, so nothing is fetched, saved or synced.
        val user = userStore.getSession()
        if (user == null) {
            return
        }

        val result = elinApiManager.getUser()
        if (result is Result.Success) {
            val resUser = result.value.toUser()
            userStore.saveUser(resUser)
            userStore.setSubscribed(resUser.isPlusUser)

            fetchQuestionsUseCase()
            fetchNewsFeedUseCase(false)

            // Subscription check and analytics only run when the paywall is enabled
            if (platform.config().showPaywall) {
                // A failing subscription lookup is only logged, so identifyUser below still runs
                // and invoke() does not throw for it.
                try {
                    val res = getCustomerSubscriptionInfoUseCase()
                    // The logged-in flag is set from the subscription's active state, not from the
                    // session.
                    userStore.setLoggedIn(res.isSubscriptionActive)
                } catch (ex: Throwable) {
                    Logger.e("Failed check subscription info: ${ex.message}")
                }
                setAnalyticsUserDataUseCase.identifyUser(resUser)
            }
        }

        // On failure the stored user, subscription flag and synced data stay as they were.
        if (result is Result.Failure) {
            Logger.e("Failed to fetch user data")
        }
    }
}
