// Test hook of the RevenueCat stand-in (no such class in the SDK). The app never calls it: only a
// test's own call makes the customer paid.
package com.revenuecat.purchases.kmp

import com.revenuecat.purchases.kmp.models.CustomerInfo
import com.revenuecat.purchases.kmp.models.Offering
import com.revenuecat.purchases.kmp.models.Offerings
import com.revenuecat.purchases.kmp.models.Package
import com.revenuecat.purchases.kmp.models.Price
import com.revenuecat.purchases.kmp.models.StoreProduct

object PurchasesStandIn {
    private val unpaid = CustomerInfo(emptySet(), emptyMap(), null)

    @Volatile
    internal var customerInfo: CustomerInfo = unpaid
        private set

    @Volatile
    internal var offerings: Offerings = Offerings(current = null)
        private set

    /**
     * Gives the customer an active subscription to [productId] that expires at
     * [expirationDateMillis], offered at [formattedPrice].
     */
    fun setPaid(productId: String, expirationDateMillis: Long, formattedPrice: String = "") {
        customerInfo = CustomerInfo(
            activeSubscriptions = setOf(productId),
            allExpirationDateMillis = mapOf(productId to expirationDateMillis),
            latestExpirationDateMillis = expirationDateMillis,
        )
        offerings = Offerings(Offering(listOf(Package(StoreProduct(productId, Price(formattedPrice))))))
    }

    /** Back to the start: unpaid and not configured. */
    fun reset() {
        customerInfo = unpaid
        offerings = Offerings(current = null)
        Purchases.reset()
    }
}
