/*
 * Renders a finished test's results from a PersonalityTestResultsState and forwards every click to
 * onIntent as a PersonalityResultsEvent, keeping no state of its own. A Scaffold puts a close
 * button in the top bar and a done button, tinted by the test type's color, in the bottom bar. The
 * scrolling body shows a title, a spacer and the results block.
 */
package app.personality.test

import ai.elin.app.feature.data.model.domain.questions.QuestionResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.descriptors.DescriptorImages
import app.personality.PersonalityResultsEvent
import app.personality.PersonalityTestResultsState
import app.theme.AppSpacing
import app.theme.AppTheme
import buttons.CircleButton
import buttons.PrimaryButton
import resources.Res

/** The results of a finished test: Big Five trait bars, love-language cards or the social-media score. */
@Composable
fun PersonalityTestResultsScreenUi(
    state: PersonalityTestResultsState,
    onIntent: (PersonalityResultsEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Scaffold hands the bar heights over as paddingValues, and the list is padded by them so its
    // content does not sit under the close and done buttons.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        containerColor = AppTheme.colors.background,
        topBar = {
            Box(Modifier.fillMaxWidth().statusBarsPadding().padding(AppSpacing.space16)) {
                CircleButton(DescriptorImages.close, { onIntent(PersonalityResultsEvent.OnCloseClick) })
            }
        },
        bottomBar = {
            PrimaryButton(
                text = stringResource(Res.string.hub_btn_done),
                onClick = { onIntent(PersonalityResultsEvent.OnDoneClick) },
                modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(AppSpacing.space16),
                containerColor = colorResource(state.testType.colorResource),
            )
        },
    ) { paddingValues ->
        LazyColumn(Modifier.padding(paddingValues).padding(horizontal = AppSpacing.space16)) {
            // The title and spacer items take prebuilt content lambdas held in
            // PersonalityTestResultsSingletons rather than lambdas created in this function.
            item(content = PersonalityTestResultsSingletons.titleItemLambda)
            item(content = PersonalityTestResultsSingletons.spacerItemLambda)
            item {
                Column {
                    // A null testResult is drawn as QuestionResult.NoResult, so TestResultsBlock
                    // always receives a result, and its view-more callbacks wrap the chosen item
                    // into the matching event.
                    TestResultsBlock(
                        result = state.testResult ?: QuestionResult.NoResult,
                        testType = state.testType,
                        onLoveLangMore = { onIntent(PersonalityResultsEvent.OnLoveLangViewMoreClick(it)) },
                        onSocMedMore = { onIntent(PersonalityResultsEvent.OnSocMedViewMoreClick(it)) },
                    )
                }
            }
        }
    }
}
