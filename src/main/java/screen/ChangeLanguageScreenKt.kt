/*
 * Shows a language picker with one radio row for each AcceptedLanguage entry and connects it to
 * LanguageViewModel. ChangeLanguageScreen keeps no state of its own: it draws what
 * ChangeLanguageState says and reports back, row and radio taps upward as LanguageEvent values.
 * ChangeLanguageScreenWrapper gets the view model from Koin, collects its state while the
 * lifecycle allows, passes events to the view model's onIntent and turns the NavigateBack effect
 * into the onBack callback. A confirmation dialog appears whenever the state sets
 * showConfirmationDialog, and its buttons send OnConfirmed or OnCancel back to the view model.
 */
package screen

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text

import app.language.ui.ChangeLanguageState
import app.language.ui.LanguageEvent
import app.language.ui.LanguageNavigation
import app.language.ui.LanguageViewModel

import ai.elin.app.util.domain.AcceptedLanguage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.analytics2.TrackedElement
import resources.Strings
import app.theme.AppTheme
import app.theme.AppSpacing as Spacing
import app.ui.login.ElinAlertDialog
import app.ui.toolbar.ElinToolbar

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.androidx.compose.koinViewModel

import ui.dialog.createNormalDialog
import ui.tracking.TrackCurrentScreen
import tracking.trackElement
import localization.languageNameResource

import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import app.text.UiText
import androidx.compose.ui.text.style.TextAlign

@Composable
fun ChangeLanguageScreen(
    onIntent: (LanguageEvent) -> Unit,
    state: ChangeLanguageState,
    modifier: Modifier = Modifier,
) {
    // The Scaffold's paddingValues go onto the Column so the list starts below the toolbar instead
    // of under it.
    Scaffold(
        modifier = modifier,
        topBar = {
            ElinToolbar(
                onBack = { onIntent(LanguageEvent.OnBackClick) },
                title = UiText.of(Strings.changeLanguageTitle)
            )
        }
    ) { paddingValues ->

        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(paddingValues)
                .padding(horizontal = Spacing.contentPadding)
                .padding(bottom = AppTheme.dimensions.screenBottomPadding)
                .clip(AppTheme.shapes.container)
                .background(AppTheme.colors.background),
            verticalArrangement = Arrangement.spacedBy(Spacing.itemSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // Rows follow the enum's declaration order. The clickable sits before the inner
            // padding, so the padded area also counts as a tap on the row. The row is tagged for
            // tracking with language.value.
            AcceptedLanguage.entries.forEachIndexed { index, language ->
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .clip(AppTheme.shapes.container)
                            .background(AppTheme.colors.background)
                            .clickable(
                                onClick = {
                                    onIntent(
                                        LanguageEvent
                                            .OnLanguageClick(
                                                language
                                            )
                                    )
                                },
                            )
                            .padding(Spacing.contentPadding)
                            .trackElement(
                                TrackedElement.ChangeLanguageElement
                                    .LanguageSelectionElement(
                                        language.value
                                    ),
                            ),
                    horizontalArrangement =
                        Arrangement.spacedBy(Spacing.iconTextSpacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Tapping here changes nothing locally: the row and the radio both send the
                    // same OnLanguageClick. The mark moves only after the view model updates
                    // currentLanguage, because selected is recomputed by comparing each entry with
                    // it.
                    RadioButton(
                        selected = language == state.currentLanguage,
                        onClick = {
                            onIntent(LanguageEvent.OnLanguageClick(language))
                        },
                        modifier = Modifier.size(Spacing.iconSize),
                    )

                    // The visible name comes from the string resource that languageNameResource
                    // returns for this entry.
                    Text(
                        text = stringResource(languageNameResource(language)),
                        color = AppTheme.colors.textPrimary,
                        textAlign = TextAlign.Start,
                        style = AppTheme.typography.body,
                    )
                }

                // Dividers go only between rows. With three entries, index 0 and 1 get one and
                // index 2, equal to size minus one, does not.
                if (index < AcceptedLanguage.entries.size - 1) {
                    // The divider starts under the language name, past the radio button.
                    HorizontalDivider(
                        modifier = Modifier.padding(
                                start = Spacing.iconSize + Spacing.iconTextSpacing + Spacing.contentPadding,
                                end = Spacing.contentPadding,
                            ),
                        thickness = Spacing.dividerThickness,
                        color = AppTheme.colors.divider,
                    )
                }
            }
        }
    }
}

@Composable
fun ChangeLanguageScreenWrapper(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: LanguageViewModel = koinViewModel()
) {
    // The flow is collected only while the lifecycle is at least STARTED, so nothing is gathered
    // while the screen is in the background.
    val stateHolder = viewModel.state.collectAsStateWithLifecycle()

    // Screen tracking is routed through the view model as a TrackScreen event rather than being
    // logged from here.
    TrackCurrentScreen(
        trackScreen = {
            viewModel.onIntent(LanguageEvent.TrackScreen)
        }
    )

    // Keyed on the view model, this effect restarts only if a different instance is passed in. Its
    // two child coroutines let the endless effects collection run without holding back the
    // OnViewAppeared dispatch.
    LaunchedEffect(viewModel) {
        launch {
            viewModel.effects.collectLatest { event ->
                when (event) {
                    // NavigateBack is the only effect handled, and it simply calls the caller's
                    // onBack.
                    LanguageNavigation.NavigateBack -> onBack()
                }
            }
        }
        launch {
            viewModel.onIntent(LanguageEvent.OnViewAppeared)
        }
    }

    // Reading the value through the delegate makes this composition recompose whenever the view
    // model emits a new state.
    val state: ChangeLanguageState by stateHolder

    ChangeLanguageScreen(
        onIntent = viewModel::onIntent,
        state = state,
        modifier = modifier
    )

    // The dialog stays visible until the view model clears the flag, typically after handling
    // OnConfirmed or OnCancel. Dismissing it does not hide it on its own.
    if (state.showConfirmationDialog) {
        ElinAlertDialog(
            uiDialog = createNormalDialog(
                title = UiText.of(Strings.changeLanguageDialogTitle),
                text = UiText.of(Strings.changeLanguageDialogMessage),
                onConfirm = { viewModel.onIntent(LanguageEvent.OnConfirmed) },
                onDismiss = { viewModel.onIntent(LanguageEvent.OnCancel) },
                confirmButton = UiText.of(Strings.changeLanguageDialogConfirm),
            )
        )
    }
}
