// Stand-in for the RevenueCat KMP SDK (com.revenuecat.purchases:purchases-kmp-core): only the
// members that the app calls. No store is reached. Every customer is unpaid (no active
// subscription, no expiration date) unless a test calls PurchasesStandIn.setPaid; the app never
// calls it.
package com.revenuecat.purchases.kmp

class Purchases private constructor(
    /** The app user id given at configuration. */
    val appUserId: String?,
) {
    @Volatile
    private var currentEmail: String? = null

    /** The email given to [setEmail]. */
    val email: String?
        get() = currentEmail

    fun setEmail(email: String?) {
        currentEmail = email
    }

    companion object {
        @Volatile
        private var configured: Purchases? = null

        val isConfigured: Boolean
            get() = configured != null

        val sharedInstance: Purchases
            get() = configured ?: throw IllegalStateException("Purchases is not configured")

        internal fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration.appUserId).also { configured = it }

        internal fun reset() {
            configured = null
        }
    }
}

fun Purchases.Companion.configure(
    apiKey: String,
    builder: PurchasesConfiguration.Builder.() -> Unit = {},
): Purchases = configure(PurchasesConfiguration.Builder(apiKey).apply(builder).build())
