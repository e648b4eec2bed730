package ai.elin.app.feature.ui.plugin

import ai.elin.app.android.R

/**
 * The pages of the install guide in order; [step] is the page's number, shown as progress. A page
 * shows its animation ([lottie], a raw resource) or a placeholder icon, an optional label, its
 * title and description.
 */
enum class PluginInstallGuideStep(
    val step: Int,
    val lottie: Int?,
    val stepLabel: Int?,
    val title: Int,
    val description: Int,
) {
    STEP_1(1, R.raw.plugin_animation, R.string.plugin_step_1_label, R.string.plugin_step_1_title, R.string.plugin_step_1_description),
    STEP_2(2, null, R.string.plugin_step_2_label, R.string.plugin_step_2_title, R.string.plugin_step_2_description),
    INSTALLED(3, null, null, R.string.plugin_installed_title, R.string.plugin_installed_description),
}
