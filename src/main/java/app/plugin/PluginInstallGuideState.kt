/*
 * Install guide screen state: the current step, starting at STEP_1.
 */
package app.plugin

import ai.elin.app.feature.ui.plugin.PluginInstallGuideStep
import app.ui.UiState

data class PluginInstallGuideState(
    val step: PluginInstallGuideStep = PluginInstallGuideStep.STEP_1,
) : UiState {
    companion object
}
