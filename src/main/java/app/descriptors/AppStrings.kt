/*
 * Holds string resource ids as Int values, not the texts. A caller turns one into text through the
 * platform's resource lookup, so the wording follows the device's locale. Each property is a plain
 * val, set once when the object is first loaded.
 */
package app.descriptors

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object AppStrings {
    val emptyChat = R.string.empty_chat
    val featureOneDescription = R.string.feature_one_description
    val featureOneTitle = R.string.feature_one_title
    val featureThreeDescription = R.string.feature_three_description
    val featureThreeTitle = R.string.feature_three_title
    val featureTwoDescription = R.string.feature_two_description
    val featureTwoTitle = R.string.feature_two_title
    val invalidGoogleToken = R.string.invalid_google_token
    val loading = R.string.loading
    val pluginInfoDescription = R.string.plugin_info_description
    val pluginInfoHeading = R.string.plugin_info_heading
    val pluginInfoTitle = R.string.plugin_info_title
    val signInError = R.string.sign_in_error
    val subscribeLabel = R.string.subscribe_label
    val tryAgain = R.string.try_again
}
