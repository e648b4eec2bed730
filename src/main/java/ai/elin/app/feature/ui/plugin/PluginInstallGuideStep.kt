package ai.elin.app.feature.ui.plugin

/** The pages of the install guide in order; [step] is the page's number, shown as progress. */
enum class PluginInstallGuideStep(val step: Int) {
    STEP_1(1),
    STEP_2(2),
    INSTALLED(3),
}
