/*
 * Draws one personality test's detail screen from a PersonalityTestState and reports each user
 * action through onIntent as a PersonalityEvent, leaving every state change to the caller.
 * PersonalityTestScreen stacks a test-type header, a results heading, the result block and a
 * bottom gap in one scrolling column. It overlays a retake confirmation sheet while
 * showRetakeDialog is set. TestResultsBlock chooses its content by QuestionResult subtype and
 * sends "view more" taps back through two callbacks.
 */
package app.personality.test

import spacer.VerticalSpacer
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.descriptors.PersonalityDescriptors
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.colorResource
import app.theme.AppSpacing as ElinSpacing
import app.theme.AppTheme as ElinTheme
import app.dialog.ModalBottomSheetDialog
import app.dialog.SimpleBottomDialogContent
import ai.elin.app.feature.data.model.domain.questions.QuestionResult
import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import app.personality2.HeaderTestsComponent
import app.personality2.LoveLanguageComponent
import app.personality2.PersonalityTestResultComponent
import app.personality2.SocialMediaComponent
import app.personality2.TestResultEmptyComponent
import app.progress.progressFraction
import personality.test.PersonalityEvent
import personality.test.PersonalityTestState

/**
 * The opt-in is needed because the modal bottom sheet state API is experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PersonalityTestScreen(
    state: PersonalityTestState,
    onIntent: (PersonalityEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The dialog and its content share this one remembered state; skipPartiallyExpanded opens the
    // sheet straight to full height.
    val bottomDialogState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    Scaffold(
        modifier = modifier.fillMaxSize(),
        containerColor = ElinTheme.colors.background
    ) {
        // The header, heading and results scroll together, and the remembered scroll state keeps
        // the position across recompositions.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // showProgressBar is passed as true on every branch below, NoResult included.
            HeaderTestsComponent(
                title = stringResource(state.testType.title),
                description = stringResource(state.testType.description),
                icon = painterResource(state.testType.headerIcon),
                onClose = { onIntent(PersonalityEvent.OnBackClick) },
                backgroundColor = colorResource(state.testType.colorResource),
                progress = state.progress,
                showProgressBar = true,
                onPrimaryButtonClick = { onIntent(PersonalityEvent.OnTakeTestClick) }
            )
            // This uses the same resultsTitle string as ResultsTitleItem, but it is full width and
            // start-aligned, with space16 padding on every side.
            Text(
                text = stringResource(PersonalityDescriptors.resultsTitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(ElinSpacing.space16),
                color = ElinTheme.colors.text,
                textAlign = TextAlign.Start,
                style = ElinTheme.typography.title
            )

            // Each callback wraps the tapped value in its event: tapping the second love-language
            // card sends OnLoveLangMoreViewClick carrying that card's type.
            TestResultsBlock(
                result = state.result,
                testType = state.testType,
                onLoveLangMore = { onIntent(PersonalityEvent.OnLoveLangMoreViewClick(loveLangType = it)) },
                onSocMedMore = { onIntent(PersonalityEvent.OnSocMedMoreViewClick(result = it)) },
            )

            VerticalSpacer(ElinSpacing.space32)
        }

        // The sheet is composed only while the flag is true, and both dismissing and cancelling
        // send OnCancelRetakeTestClick, so the handler of that event must clear the flag.
        if (state.showRetakeDialog) {
            // The empty dragHandle lambda draws no handle, and retakeLoading is forwarded to the
            // content unchanged.
            ModalBottomSheetDialog(
                onDismissRequest = { onIntent(PersonalityEvent.OnCancelRetakeTestClick) },
                content = {
                    SimpleBottomDialogContent(
                        title = PersonalityDescriptors.retakeTitle,
                        message = PersonalityDescriptors.retakeMessage,
                        onConfirm = { onIntent(PersonalityEvent.OnConfirmRetakeTakeTestClick) },
                        onDismiss = { onIntent(PersonalityEvent.OnCancelRetakeTestClick) },
                        loading = state.retakeLoading,
                        sheetState = bottomDialogState
                    )
                },
                sheetState = bottomDialogState,
                dragHandle = {}
            )
        }
    }
}


/**
 * The results block of a test: Big Five trait bars, love-language cards, the social-media score or
 * the empty state.
 */
@Composable
fun TestResultsBlock(
    result: QuestionResult,
    testType: PersonalityTestType,
    onLoveLangMore: (QuestionResult.LoveLanguage.Type) -> Unit,
    onSocMedMore: (QuestionResult.SocMed) -> Unit,
) {
    when (result) {
        is QuestionResult.BigFive -> {
            // Only the traits flagged for display are listed
            result.results.filter { it.show }.forEach {
                // Each shown trait becomes one bar whose title and color come from its trait,
                // whose label and description come from the result, and whose fill is
                // progressFraction of the score.
                PersonalityTestResultComponent(
                    typeTitle = stringResource(it.trait.traitTitle),
                    color = Color(it.trait.traitColor),
                    title = stringResource(it.label),
                    description = stringResource(it.description),
                    progress = progressFraction(it.score),
                    modifier = Modifier.padding(horizontal = ElinSpacing.space16)
                )
                // The gap follows every bar, the last included, so the list ends space8 above the
                // screen's space32 bottom spacer.
                VerticalSpacer(ElinSpacing.space8)
            }
        }

        // NoResult is matched by equality as a single object, and its texts and icon come from the
        // test type rather than the result.
        QuestionResult.NoResult ->
            TestResultEmptyComponent(
                title = stringResource(testType.emptyStateTitle),
                description = stringResource(testType.emptyStateDescription),
                icon = painterResource(testType.emptyStateIcon),
                modifier = Modifier.padding(horizontal = ElinSpacing.space16)
            )

        is QuestionResult.LoveLanguage -> {
            // A null type draws nothing, so this branch shows zero, one or two cards.
            result.firstType?.let { type ->
                LoveLanguageComponent(
                    icon = painterResource(type.icon),
                    title = stringResource(type.title),
                    description = stringResource(type.description),
                    onViewMore = {
                        onLoveLangMore(type)
                    },
                    modifier = Modifier.padding(horizontal = ElinSpacing.space16)
                )
            }
            // The spacer sits inside let, so it appears only when a second card exists; if only
            // secondType is set, the block starts with this gap.
            result.secondType?.let { type ->
                VerticalSpacer(ElinSpacing.space16)
                LoveLanguageComponent(
                    icon = painterResource(type.icon),
                    title = stringResource(type.title),
                    description = stringResource(type.description),
                    onViewMore = {
                        onLoveLangMore(type)
                    },
                    modifier = Modifier.padding(horizontal = ElinSpacing.space16)
                )
            }
        }

        is QuestionResult.SocMed -> {
            // The whole SocMed result reaches onSocMedMore, so its progress travels with the event
            // too; progress is passed as it is, not through progressFraction.
            SocialMediaComponent(
                title = stringResource(result.type.title),
                description = stringResource(result.type.description),
                color = Color(result.type.color),
                progress = result.progress,
                onPrimaryButtonClick = {
                    onSocMedMore(result)
                },
                modifier = Modifier.padding(horizontal = ElinSpacing.space16)
            )
        }
    }
}
