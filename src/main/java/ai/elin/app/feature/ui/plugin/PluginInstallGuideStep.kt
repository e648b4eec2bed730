package ai.elin.app.feature.ui.plugin

/**
 * The steps of the plugin install guide, in the order they are shown.
 */
enum class PluginInstallGuideStep {
    STEP_1,
    STEP_2,
    INSTALLED,
}
