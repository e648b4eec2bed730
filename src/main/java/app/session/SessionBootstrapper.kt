package app.session

import app.account.ClearAuthTokensUseCase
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
    private val clearAuthTokensUseCase: ClearAuthTokensUseCase,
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
    private val updateUserSubscriptionUseCase: UpdateUserSubscriptionUseCase,
) : suspend () -> Result<*> {
    override suspend fun invoke(): Result<*> {
        // Runs on every call, before the user request, so tokens stay cleared even when that
        // request fails.
        clearAuthTokensUseCase.clear()
        when(val result = elinApiManager.getUser())
        {
            is Result.Success -> {
                val user = result.value.toUser()
                userStore.saveUser(user)
                    loadOnboardingDataUseCase.syncOnboarding()
                    fetchQuestionsUseCase.sync()
                    fetchNewsFeedUseCase.syncNewsAlert(true)
                    // The name is restored only when onboarding was finished and the user has a
                    // username; otherwise it is skipped.
                    if (applicationPersistence.getOnboardingFinished()) {
                        user.username?.let {
                            onboardingStore.saveName(it)
                        }
                    }
                    updateUserSubscriptionUseCase.update(user.isOnboarded,true)
                    // Subscription check and analytics identification only run when the paywall is enabled
                    if (platform.config().showPaywall) {
                        // Outside the try, so a throw here escapes invoke instead of being logged.
                        initRevenueCatUseCase.execute()
                        // A failed lookup is only logged: the subscribed flag keeps its earlier
                        // value and identification still runs.
                        try {
                            val info = getCustomerSubscriptionInfoUseCase.execute()
                            userStore.setSubscribed(info.isSubscribed)
                        } catch (e: Throwable) {
                            Logger.e("Failed check subscription info: ${e.message}")
                        }
                        setAnalyticsUserDataUseCase.identifyUser(user)
                    }
                // Success no matter how the syncs went; only a failed user request returns
                // Failure.
                return Result.Success(Unit)
            }
            is Result.Failure -> return result
        }
    }
}
