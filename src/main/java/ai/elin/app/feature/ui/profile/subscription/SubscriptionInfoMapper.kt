/*
 * Maps the subscription type to a string resource id: MONTHLY gives monthlyPlan, and every other
 * type gives yearlyPlan.
 */
package ai.elin.app.feature.ui.profile.subscription

import resources.Strings

fun SubscriptionInfo.toPlanLabel(): Int = when (subscriptionType) {
    SubscriptionInfo.SubscriptionType.MONTHLY -> Strings.monthlyPlan
    else -> Strings.yearlyPlan
}
