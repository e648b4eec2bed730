/*
 * Shows one selectable row for each Appearance value and sends every interaction to
 * AppearanceViewModel as an intent. The view model's state decides which radio button is checked.
 * The back arrow only sends OnBackClick, and onBack runs only when the view model emits
 * NavigateBack. On first composition the screen sends OnViewAppeared and a screen-tracking intent.
 */
package screen

import ai.elin.app.android.R
import ai.elin.app.feature.domain.Appearance
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.text.UiText
import app.theme.AppTheme
import app.ui.settings.CollectEffects
import app.ui.settings.SettingsPage
import appearance.presentation.AppearanceAction
import appearance.presentation.AppearanceEffect
import appearance.presentation.AppearanceViewModel
import org.koin.androidx.compose.koinViewModel
import ui.tracking.TrackCurrentScreen

/** System, light or dark: the chosen one is saved and the app's theme follows it. */
@Composable
fun ChangeAppearanceScreenWrapper(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AppearanceViewModel = koinViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // checked row follows the view model's latest state while the screen is visible.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on viewModel, so OnViewAppeared is sent once for each view model instance, not on
    // every recomposition.
    LaunchedEffect(viewModel) { viewModel.onIntent(AppearanceAction.OnViewAppeared) }
    TrackCurrentScreen { viewModel.onIntent(AppearanceAction.TrackScreen) }
    CollectEffects(viewModel) { if (it == AppearanceEffect.NavigateBack) onBack() }
    SettingsPage(UiText.of(R.string.profile_theme), { viewModel.onIntent(AppearanceAction.OnBackClick) }, modifier) {
        Appearance.entries.forEach { appearance ->
            val select = { viewModel.onIntent(AppearanceAction.OnAppearanceClick(appearance)) }
            Row(Modifier.fillMaxWidth().clickable(onClick = select), verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = state.currentAppearance == appearance, onClick = select)
                Text(stringResource(appearance.labelResource()), color = AppTheme.colors.textPrimary)
            }
        }
    }
}

/** The appearance's name as shown. */
fun Appearance.labelResource(): Int = when (this) {
    // The when is exhaustive, so adding an Appearance entry stops compilation until that entry
    // gets a label here.
    Appearance.SYSTEM -> R.string.appearance_system
    Appearance.LIGHT -> R.string.appearance_light
    Appearance.DARK -> R.string.appearance_dark
}
