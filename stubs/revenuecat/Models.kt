// Stand-in for RevenueCat's models (com.revenuecat.purchases:purchases-kmp-models): only the
// members that the app reads.
package com.revenuecat.purchases.kmp.models

class CustomerInfo(
    val activeSubscriptions: Set<String>,
    val allExpirationDateMillis: Map<String, Long?>,
    val latestExpirationDateMillis: Long?,
)

class StoreTransaction internal constructor()

class Offerings(val current: Offering?)

class Offering(val availablePackages: List<Package>)

class Package(val storeProduct: StoreProduct)

class StoreProduct(val id: String, val price: Price)

class Price(val formatted: String)
