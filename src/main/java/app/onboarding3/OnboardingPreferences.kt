/*
 * Stores onboarding flags and an appearance label as preferences keys through
 * PrimitivePersistence, implementing ApplicationPersistence. Each setter writes one key, and each
 * getter reads one key, turning a missing value into a default. clear removes the stored values so
 * that later reads fall back to those defaults.
 */
package app.onboarding3

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import persistence.PrimitivePersistence

class OnboardingPreferences(
    private val primitivePersistence: PrimitivePersistence,
) : ApplicationPersistence {
    /**
     * The string names are the keys actually stored, so renaming one, such as "PAYWALL_SHOWED",
     * makes previously saved values unreadable.
     */
    private companion object {
        val onboardingFinished = booleanPreferencesKey("ONBOARDING_FINISHED_KEY")
        val onboardingFullyCompleted = booleanPreferencesKey("ONBOARDING_FULLY_COMPLETED")
        val allowNotificationsShown = booleanPreferencesKey("ALLOW_NOTIFICATIONS_SHOWN")
        val allowNotifications = booleanPreferencesKey("ALLOW_NOTIFICATIONS")
        val appAppearance = stringPreferencesKey("APP_APPEARANCE")
        val paywallShown = booleanPreferencesKey("PAYWALL_SHOWED")
        val pluginFeatureVisibility = booleanPreferencesKey("PLUGIN_FEATURE_VISIBILITY")
    }

    override suspend fun setIntroPaywallShowed(value: Boolean) {
        primitivePersistence.set(paywallShown, value)
    }

    override suspend fun getAllowNotificationsShown(): Boolean {
        // This key survives clear, so after a reset this can still return true.
        return primitivePersistence.get(allowNotificationsShown) ?: false
    }

    override suspend fun saveAppearance(value: String) {
        primitivePersistence.set(appAppearance, value)
    }

    override suspend fun getOnboardingFullyCompleted(): Boolean {
        return primitivePersistence.get(onboardingFullyCompleted) ?: false
    }

    override suspend fun setOnboardingFullyCompleted(value: Boolean) {
        primitivePersistence.set(onboardingFullyCompleted, value)
    }

    /**
     * This writes false instead of removing the key, so afterwards getPluginFeatureVisibility
     * returns false, while clear leads to true.
     */
    override suspend fun resetPluginFeatureVisibility() {
        primitivePersistence.set(pluginFeatureVisibility, false)
    }

    override suspend fun getOnboardingFinished(): Boolean {
        return primitivePersistence.get(onboardingFinished) ?: false
    }


    /**
     * This reads the same key as saveAppearance and loadAppearance, so those writes and clear act
     * on what it reports.
     */
    override fun observeAppearanceLabel(): Flow<String?> {
        return primitivePersistence.getFlow(appAppearance)
    }

    override suspend fun isIntroPaywallShowed(): Boolean {
        return primitivePersistence.get(paywallShown) ?: false
    }

    override suspend fun setAllowNotifications(value: Boolean) {
        primitivePersistence.set(allowNotifications, value)
    }

    override suspend fun getAllowNotifications(): Boolean {
        return primitivePersistence.get(allowNotifications) ?: false
    }

    // The "notifications prompt shown" flag is intentionally kept.
    override suspend fun clear() {
        // Keys are removed rather than set to false, so later reads give the getters' defaults:
        // false for the boolean flags, null for the appearance.
        primitivePersistence.remove(onboardingFinished)
        primitivePersistence.remove(onboardingFullyCompleted)
        primitivePersistence.remove(allowNotifications)
        primitivePersistence.remove(paywallShown)
        primitivePersistence.remove(appAppearance)
        primitivePersistence.remove(pluginFeatureVisibility)
    }

    override suspend fun getPluginFeatureVisibility(): Boolean {
        // Unlike the other flags, this one reads as true when nothing is stored. So it is visible
        // by default and again after clear removes the key.
        return primitivePersistence.get(pluginFeatureVisibility) ?: true
    }

    override suspend fun setOnboardingFinished(value: Boolean) {
        primitivePersistence.set(onboardingFinished, value)
    }

    override suspend fun setAllowNotificationsShown(value: Boolean) {
        primitivePersistence.set(allowNotificationsShown, value)
    }

    /**
     * There is no fallback here, so callers get null until saveAppearance has run or after clear.
     */
    override suspend fun loadAppearance(): String? {
        return primitivePersistence.get(appAppearance)
    }
}
