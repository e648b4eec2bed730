package resources

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object AppDrawables {
    val featureOneIcon = R.drawable.feature_one_icon
    val featureTwoIcon = R.drawable.feature_two_icon
    val featureThreeIcon = R.drawable.feature_three_icon
    val subscribeIcon = R.drawable.subscribe_icon
}
