/*
 * Connects PersonalityHubViewModel to the PersonalityHubScreen composable. It renders the
 * lifecycle-aware collected state and forwards user intents to the view model. It also turns
 * one-off effects into the navigation callbacks supplied by the caller.
 */
package ui.personality.hub

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.personality.hub.PersonalityHubEffect
import app.personality.hub.PersonalityHubEvent
import app.personality.hub.PersonalityHubViewModel
import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import personality2.PersonalityHubScreen
import ui.tracking.TrackCurrentScreen

@Composable
internal fun PersonalityHubScreenWrapper(
  openPersonalityTest: (testType: PersonalityTestType) -> Unit,
  openSelfScan: () -> Unit,
  openAllAnswered: () -> Unit,
  modifier: Modifier = Modifier,
  viewModel: PersonalityHubViewModel = koinViewModel()
) {
  TrackCurrentScreen(trackScreen = { viewModel.onIntent(PersonalityHubEvent.TrackScreen) })

  val state by viewModel.state.collectAsStateWithLifecycle()
  // Keyed on viewModel, so effect collection and the OnAppeared intent restart only when the view
  // model instance changes.
  LaunchedEffect(viewModel) {
    launch {
      // collectLatest cancels handling of an earlier effect if a newer one is emitted first.
      viewModel.effects.collectLatest {
        ef ->
          when (ef) {
            is PersonalityHubEffect.ShowPersonalityTest -> openPersonalityTest(ef.type)
            PersonalityHubEffect.ShowSelfScan -> openSelfScan()
            PersonalityHubEffect.ShowSelfScanAnswered -> openAllAnswered()
          }

      }
    }

    // Launched separately because the collector above suspends while collecting; OnAppeared is
    // sent each time this effect starts.
    launch {
      viewModel.onIntent(PersonalityHubEvent.OnAppeared)
    }
  }

  PersonalityHubScreen(
    state = state,
    onIntent = viewModel::onIntent,
    modifier = modifier,
  )
}
