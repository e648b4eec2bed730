package ai.elin.app.feature.ui.profile.subscription

import G3.g_2
import ee.h_2

/**
 * Any type other than MONTHLY, including future ones, gets the second label.
 */
fun SubscriptionInfo.toPlanLabel(): h_2 = when (subscriptionType) {
    SubscriptionInfo.SubscriptionType.MONTHLY -> g_2.a.z4()
    else -> g_2.a.A4()
}
