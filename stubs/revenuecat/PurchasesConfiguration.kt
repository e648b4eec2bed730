// Stand-in for RevenueCat's configuration (com.revenuecat.purchases:purchases-kmp-core): the API
// key and the app user id that the app sets.
package com.revenuecat.purchases.kmp

class PurchasesConfiguration private constructor(
    val apiKey: String,
    val appUserId: String?,
) {
    class Builder(private val apiKey: String) {
        private var appUserId: String? = null

        fun setAppUserId(appUserId: String?): Builder = apply { this.appUserId = appUserId }

        fun build(): PurchasesConfiguration = PurchasesConfiguration(apiKey, appUserId)
    }
}
