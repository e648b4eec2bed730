/*
 * Builds a SubscriptionInfo from RevenueCat customer data, or returns a default SubscriptionInfo()
 * when the SDK is not configured. Once configured, it reads the active subscriptions and latest
 * expiration, then passes the active flag to the injected use case before either return. Inactive
 * users get only the expiration and manage flag. Active users also get a subscription type from a
 * substring match against the enum entries, and a formatted price found in the current offerings.
 */
package app.billing.usecase

import kotlinx.datetime.Instant
import ai.elin.app.feature.ui.profile.subscription.SubscriptionInfo
import ai.elin.app.platform.DateTimeFormatSkeleton
import app.session.SyncQuestionsUseCase
import com.revenuecat.purchases.kmp.Purchases
import com.revenuecat.purchases.kmp.ktx.awaitCustomerInfo
import com.revenuecat.purchases.kmp.ktx.awaitOfferings
import localization.DateFormatter

class GetSubscriptionInfoUseCase(
    private val updateUserSubscriptionUseCase: SyncQuestionsUseCase,
) : suspend () -> SubscriptionInfo {
    override suspend fun invoke(): SubscriptionInfo {
        if (!Purchases.isConfigured) {
            return SubscriptionInfo()
        }
        val customerInfo = Purchases.sharedInstance.awaitCustomerInfo()
        val activeSubscriptions = customerInfo.activeSubscriptions
        val activeIntroductorySubscription = activeSubscriptions.isNotEmpty()
        // This is true when any expiration date is recorded, including expired ones, so lapsed
        // subscribers still get the manage option.
        val canManageSubscriptions = customerInfo.allExpirationDateMillis.isNotEmpty()

        // Calculate subscription expiration date
        val expirationDate =
            customerInfo.latestExpirationDateMillis
                ?.toLong()
                ?.let { Instant.fromEpochMilliseconds(it) }
        // The active flag is reported on both branches, before the early return for inactive
        // users.
        updateUserSubscriptionUseCase(activeIntroductorySubscription, true)

        if (!activeIntroductorySubscription) {
            return SubscriptionInfo(
                isSubscriptionActive = false,
                expirationDate = expirationDate?.let { formatDate(it) },
                subscriptionType = null,
                priceAfterTrial = null,
                canManageSubscription = canManageSubscriptions,
            )
        }

        // When several subscriptions are active, only the first identifier is used.
        val activeSubscriptionIdentifier =
            activeSubscriptions.firstOrNull().orEmpty()

        // Calculate subscription type
        val subscriptionType =
            SubscriptionInfo.SubscriptionType.entries.find {
                // The first entry in declaration order whose identifier is a substring of the
                // product identifier wins, so reordering the entries can change the result.
                activeSubscriptionIdentifier.contains(it.identifier)
            } ?: SubscriptionInfo.SubscriptionType.OTHER

        // This is a second SDK call, and the match runs the other way: the package's product id
        // must contain the subscription identifier. A null at any step yields a null price.
        val price =
            Purchases.sharedInstance
                .awaitOfferings()
                .current
                ?.availablePackages
                ?.firstOrNull { it.storeProduct.id.contains(activeSubscriptionIdentifier) }
                ?.storeProduct
                ?.price
                ?.formatted

        return SubscriptionInfo(
            isSubscriptionActive = true,
            expirationDate = expirationDate?.let { formatDate(it) },
            subscriptionType = subscriptionType,
            priceAfterTrial = price,
            canManageSubscription = canManageSubscriptions,
        )
    }

    /**
     * Both returns use this month-day-year format for the expiration date.
     */
    private fun formatDate(instant: Instant): String = DateFormatter.formatInstant(instant, DateTimeFormatSkeleton.MONTH_DAY_YEAR)
}
