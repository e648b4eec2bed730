/*
 * Runs the plugin install guide as a small step machine over STEP_1, STEP_2 and INSTALLED, held in
 * state. Each action is tracked first and then either changes the step through update or emits a
 * one-off effect. Install and Next act differently depending on the current step.
 */
package app.plugin

import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.analytics.ScreenEvent
import ai.elin.app.feature.ui.plugin.PluginInstallGuideStep
import app.analytics.ClickEventTracker
import app.analytics.ScreenEventTracker
import app.ui.BaseViewModel
import app.clipboard.ClipboardCopier

class PluginInstallGuideViewModel(
    private val copyTextToClipboardUseCase: ClipboardCopier,
    private val trackEventUseCase: ClickEventTracker,
    private val trackScreenEventUseCase: ScreenEventTracker,
) : BaseViewModel<PluginInstallGuideState, PluginInstallGuideAction>(PluginInstallGuideState()) {

    override suspend fun handleEvent(action: PluginInstallGuideAction) {
        when (action) {
            PluginInstallGuideAction.ScreenView -> trackScreenView()
            PluginInstallGuideAction.OpenPluginPage -> onOpenPluginPage()
            PluginInstallGuideAction.Install -> onInstallClick()
            PluginInstallGuideAction.Next -> onNextClick()
            PluginInstallGuideAction.Retry -> onRetryClick()
        }
    }

    private fun trackScreenView() {
        trackScreenEventUseCase.trackScreen(ScreenEvent.PLUGIN_INSTALL_GUIDE)
    }

    /**
     * Despite the action name, this only tracks the click and copies the plugin page address to
     * the clipboard.
     */
    private suspend fun onOpenPluginPage() {
        trackEventUseCase.trackClick(ClickEvent.InstallGuide.OpenPluginPage)
        copyTextToClipboardUseCase.copyText("https://app-vendor.example/plugin")
    }

    private suspend fun onInstallClick() {
        trackEventUseCase.trackClick(ClickEvent.InstallGuide.Install)

        // Install walks backward: STEP_1 shows help, STEP_2 returns to STEP_1, and INSTALLED
        // returns to STEP_2.
        when (currentState.step) {
            PluginInstallGuideStep.STEP_1 -> effects.emit(PluginInstallGuideEffect.ShowInstallHelp)
            PluginInstallGuideStep.STEP_2 -> update { resetToStep1() }
            PluginInstallGuideStep.INSTALLED -> update { advanceToStep2() }
        }
    }

    private suspend fun onNextClick() {
        trackEventUseCase.trackClick(ClickEvent.InstallGuide.Next)

        // Next walks forward: STEP_1 goes to STEP_2 and STEP_2 goes to INSTALLED. At INSTALLED it
        // only emits the completion effect, so repeated presses emit it again.
        when (currentState.step) {
            PluginInstallGuideStep.STEP_1 -> update { moveToStep2() }
            PluginInstallGuideStep.STEP_2 -> update { markInstalled() }
            PluginInstallGuideStep.INSTALLED -> effects.emit(PluginInstallGuideEffect.ShowInstallComplete)
        }
    }

    /**
     * Retry leaves the step unchanged and shows the same help effect as Install does on STEP_1.
     */
    private suspend fun onRetryClick() {
        trackEventUseCase.trackClick(ClickEvent.InstallGuide.Retry)
        effects.emit(PluginInstallGuideEffect.ShowInstallHelp)
    }

    /**
     * Each helper returns a copy of the state with only the step changed, for use inside update.
     */
    private fun PluginInstallGuideState.resetToStep1(): PluginInstallGuideState {
        return copy(step = PluginInstallGuideStep.STEP_1)
    }

    /**
     * Gives the same result as moveToStep2; both set STEP_2.
     */
    private fun PluginInstallGuideState.advanceToStep2(): PluginInstallGuideState {
        return copy(step = PluginInstallGuideStep.STEP_2)
    }

    private fun PluginInstallGuideState.moveToStep2(): PluginInstallGuideState {
        return copy(step = PluginInstallGuideStep.STEP_2)
    }

    private fun PluginInstallGuideState.markInstalled(): PluginInstallGuideState {
        return copy(step = PluginInstallGuideStep.INSTALLED)
    }
}
