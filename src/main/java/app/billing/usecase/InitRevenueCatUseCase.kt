/*
 * Configures RevenueCat for the persisted user, with the platform API key and the user id as the
 * app user id, then sets the user's email on the configured instance. Without a stored user it
 * does nothing, and exceptions are logged rather than rethrown.
 */
package app.billing.usecase

import ai.elin.app.persistence.data.model.user.User
import app.user.persistence.UserPersistence
import co.touchlab.kermit.Logger
import com.revenuecat.purchases.kmp.Purchases
import com.revenuecat.purchases.kmp.PurchasesConfiguration
import com.revenuecat.purchases.kmp.configure
import platform.Platform

class InitRevenueCatUseCase(
    private val platform: Platform,
    private val userPersistence: UserPersistence,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val user = userPersistence.getUser() ?: return
        try {
            // This guard stops callers such as ShowPaywallUseCase from reconfiguring the SDK on
            // repeated calls.
            if (!Purchases.isConfigured) {
                Purchases.configure(platform.apiKey) {
                    configureUser(user)
                }.apply {
                    setEmail(user.email)
                }
            }
        } catch (e: Exception) {
            Logger.e("Revenuecat init error: ${e.message}")
        }
    }

    private fun PurchasesConfiguration.Builder.configureUser(user: User) {
        setAppUserId(user.id.toString())
    }
}
