package plugin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.plugin.PluginInstallGuideAction
import app.plugin.PluginInstallGuideEffect
import app.plugin.PluginInstallGuideViewModel
import gallavan.PluginInstallGuideScreenUI
import guidestate.PluginInstallGuideIntent
import org.koin.androidx.compose.koinViewModel

/**
 * The install guide's route: the screen's intents go to the view model, back leaves, and the
 * guide's completion ends it.
 */
@Composable
fun PluginInstallGuideScreen(
    onBack: () -> Unit,
    onDone: () -> Unit,
    viewModel: PluginInstallGuideViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    LaunchedEffect(viewModel) {
        viewModel.onIntent(PluginInstallGuideAction.ScreenView)
        viewModel.effects.collect { if (it == PluginInstallGuideEffect.ShowInstallComplete) onDone() }
    }
    PluginInstallGuideScreenUI(state = state, onIntent = { intent ->
        when (intent) {
            PluginInstallGuideIntent.Back -> onBack()
            PluginInstallGuideIntent.Next -> viewModel.onIntent(PluginInstallGuideAction.Next)
            PluginInstallGuideIntent.Primary -> viewModel.onIntent(PluginInstallGuideAction.Install)
            PluginInstallGuideIntent.CopyUrl -> viewModel.onIntent(PluginInstallGuideAction.OpenPluginPage)
        }
    })
}
