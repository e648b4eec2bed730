package plugin

import ai.elin.app.feature.ui.plugin.PluginInstallGuideStep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.descriptors.DescriptorStrings
import app.plugin.PluginInstallGuideAction
import app.plugin.PluginInstallGuideEffect
import app.plugin.PluginInstallGuideViewModel
import gallavan.PluginInstallGuideScreenUI
import guidestate.PluginInstallGuideIntent
import org.koin.androidx.compose.koinViewModel

/**
 * The install guide's route. The bottom button moves the guide forward and, on its last step,
 * ends it; the top bar's back arrow (which the screen sends as [PluginInstallGuideIntent.Next])
 * goes one step back and leaves from the first step; its close button (sent as
 * [PluginInstallGuideIntent.Back]) leaves. Install help opens the community page that the
 * screen's help text links.
 */
@Composable
fun PluginInstallGuideScreen(
    onBack: () -> Unit,
    onDone: () -> Unit,
    viewModel: PluginInstallGuideViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val help = stringResource(DescriptorStrings.instance.discordHelp())
    val uriHandler = LocalUriHandler.current
    LaunchedEffect(viewModel) {
        viewModel.onIntent(PluginInstallGuideAction.ScreenView)
        viewModel.effects.collect {
            when (it) {
                PluginInstallGuideEffect.ShowInstallHelp -> uriHandler.openUri(help.substringAfter(": "))
                PluginInstallGuideEffect.ShowInstallComplete -> onDone()
            }
        }
    }
    PluginInstallGuideScreenUI(state = state, onIntent = { intent ->
        when (intent) {
            PluginInstallGuideIntent.Back -> onBack()
            PluginInstallGuideIntent.Next ->
                // The view model's Install steps back from the later steps.
                if (state.step == PluginInstallGuideStep.STEP_1) onBack()
                else viewModel.onIntent(PluginInstallGuideAction.Install)
            PluginInstallGuideIntent.Primary -> viewModel.onIntent(PluginInstallGuideAction.Next)
            PluginInstallGuideIntent.CopyUrl -> viewModel.onIntent(PluginInstallGuideAction.OpenPluginPage)
        }
    })
}
