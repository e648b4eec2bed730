/*
 * Route for the completed screen: it sends OnAppeared on launch, renders the state with
 * personality2.Screen and calls onBack for the NavigateBack effect; unlike the other routes it
 * reports no screen view.
 */
package personality.selfscan.completed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.paywall.PersonalitySelfScanCompletedEffect
import app.paywall.PersonalitySelfScanCompletedIntent
import app.paywall.PersonalitySelfScanCompletedViewModel
import org.koin.androidx.compose.koinViewModel
import personality2.Screen

/** Shown when every question of the tests is answered. */
@Composable
fun SelfScanCompletedScreen(
    onBack: () -> Unit,
    viewModel: PersonalitySelfScanCompletedViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    LaunchedEffect(viewModel) {
        viewModel.onIntent(PersonalitySelfScanCompletedIntent.OnAppeared)
        // Compares by equality, so any other effect is ignored.
        viewModel.effects.collect { effect ->
            if (effect == PersonalitySelfScanCompletedEffect.NavigateBack) onBack()
        }
    }
    Screen(state = state, onIntent = viewModel::onIntent)
}
