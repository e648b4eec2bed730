package ai.elin.app.feature.ui.profile.subscription

/**
 * The user's store subscription as the billing SDK reports it; the default is no subscription.
 */
data class SubscriptionInfo(
    val isSubscriptionActive: Boolean = false,
    val expirationDate: String? = null,
    val subscriptionType: SubscriptionType? = null,
    val priceAfterTrial: String? = null,
    val canManageSubscription: Boolean = false,
) {
    /** Matched by the product id containing [identifier]; OTHER matches any id. */
    enum class SubscriptionType(val identifier: String) {
        MONTHLY("monthly"),
        YEARLY("yearly"),
        OTHER(""),
    }
}
