/*
 * Restores session state after the user is fetched from the server. The user is stored, then the
 * onboarding, question and news syncs run one after another before the name and subscription state
 * are restored. If the user request fails, that failure is returned at once and no later step
 * runs. Otherwise the result is success, even when the subscription lookup throws.
 */
package app.session

import app.analytics.UserIdentificationTracker
import app.billing.usecase.GetSubscriptionInfoUseCase
import app.billing.usecase.InitRevenueCatUseCase
import app.news.NewsAlertSync
import app.onboarding3.ApplicationPersistence
import app.user.UserPersistenceWrapper
import co.touchlab.kermit.Logger
import result.Result
import data.mapper.toUser
import network.api.ElinApiManager
import app.onboarding.OnboardingStore
import personality.UserQuestionsSync
import platform.Platform

class SessionBootstrapper(
    private val applicationPersistence: ApplicationPersistence,
    private val elinApiManager: ElinApiManager,
    private val fetchNewsFeedUseCase: NewsAlertSync,
    private val fetchQuestionsUseCase: UserQuestionsSync,
    private val getCustomerSubscriptionInfoUseCase: GetSubscriptionInfoUseCase,
    private val initRevenueCatUseCase: InitRevenueCatUseCase,
    private val loadOnboardingDataUseCase: OnboardingDataSync,
    private val onboardingStore: OnboardingStore,
    private val platform: Platform,
    private val setAnalyticsUserDataUseCase: UserIdentificationTracker,
    private val userStore: UserPersistenceWrapper,
    private val updateUserSubscriptionUseCase: SyncQuestionsUseCase,
) : suspend () -> Result<*> {
    override suspend fun invoke(): Result<*> {
        when(val result = elinApiManager.getUser())
        {
            is Result.Success -> {
                // The network response is converted once, and the same user is reused below for
                // the name, the plus flag and analytics.
                val user = result.value.toUser()
                userStore.saveUser(user)
                    // Each sync is awaited in turn. Exceptions from them are not caught here and
                    // escape from invoke.
                    loadOnboardingDataUseCase()
                    fetchQuestionsUseCase()
                    fetchNewsFeedUseCase(true)
                    // The name is restored only when onboarding was finished and the user has a
                    // username; otherwise it is skipped.
                    if (applicationPersistence.getOnboardingFinished()) {
                        user.username?.let {
                            onboardingStore.saveName(it)
                        }
                    }
                    // This runs whatever the paywall setting is, using the server-side plus flag.
                    updateUserSubscriptionUseCase(user.isPlusUser, true)
                    // Subscription check and analytics identification only run when the paywall is enabled
                    if (platform.config().showPaywall) {
                        initRevenueCatUseCase()
                        try {
                            val info = getCustomerSubscriptionInfoUseCase()
                            userStore.setSubscribed(info.isSubscriptionActive)
                        } catch (e: Throwable) {
                            Logger.e("Failed check subscription info: ${e.message}")
                        }
                        // Identification runs even when the subscription lookup failed.
                        setAnalyticsUserDataUseCase.identifyUser(user)
                    }
                // The success result carries Unit, not the user.
                return Result.Success(Unit)
            }
            is Result.Failure -> return result
        }
    }
}
