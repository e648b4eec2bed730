// Stand-in for RevenueCat's coroutine extensions (com.revenuecat.purchases:purchases-kmp-core):
// they answer from the stand-in's state at once.
package com.revenuecat.purchases.kmp.ktx

import com.revenuecat.purchases.kmp.Purchases
import com.revenuecat.purchases.kmp.PurchasesStandIn
import com.revenuecat.purchases.kmp.models.CustomerInfo
import com.revenuecat.purchases.kmp.models.Offerings

suspend fun Purchases.awaitCustomerInfo(): CustomerInfo = PurchasesStandIn.customerInfo

suspend fun Purchases.awaitOfferings(): Offerings = PurchasesStandIn.offerings
