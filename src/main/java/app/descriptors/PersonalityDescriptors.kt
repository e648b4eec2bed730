package app.descriptors

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object PersonalityDescriptors {
    val hubSubtitle = R.string.hub_subtitle
    val hubTitle = R.string.hub_title
    val resultsTitle = R.string.results_title
    val retakeMessage = R.string.retake_message
    val retakeTitle = R.string.retake_title
}
