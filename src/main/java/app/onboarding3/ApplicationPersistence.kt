/*
 * Declares the device-kept app flags as suspend getters and setters; appearance is also observable
 * as a Flow of a nullable label.
 */
package app.onboarding3

import kotlinx.coroutines.flow.Flow

/** App-wide flags and settings kept on the device: onboarding progress, notifications, paywall, appearance. */
interface ApplicationPersistence {
    suspend fun setIntroPaywallShowed(value: Boolean)
    suspend fun isIntroPaywallShowed(): Boolean
    suspend fun getAllowNotificationsShown(): Boolean
    suspend fun setAllowNotificationsShown(value: Boolean)
    suspend fun getAllowNotifications(): Boolean
    suspend fun setAllowNotifications(value: Boolean)
    suspend fun saveAppearance(value: String)
    suspend fun loadAppearance(): String?
    fun observeAppearanceLabel(): Flow<String?>
    /**
     * Onboarding progress is kept as two separate flags, finished and fully completed, each set on
     * its own.
     */
    suspend fun getOnboardingFinished(): Boolean
    suspend fun setOnboardingFinished(value: Boolean)
    suspend fun getOnboardingFullyCompleted(): Boolean
    suspend fun setOnboardingFullyCompleted(value: Boolean)
    /**
     * Plugin visibility has only a getter and a reset here, with no setter.
     */
    suspend fun getPluginFeatureVisibility(): Boolean
    suspend fun resetPluginFeatureVisibility()
    suspend fun clear()
}
