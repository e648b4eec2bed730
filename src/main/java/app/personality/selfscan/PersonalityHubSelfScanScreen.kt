/*
 * Renders the self-scan hub screen: a header that switches between a start view and a completed
 * view depending on the self-scan state, then a column of test progress cards. A blurred Done bar
 * appears at the bottom only in completed states. Every user action goes upward as a
 * PersonalityHubEvent through the single onIntent callback, and the screen keeps no state of its
 * own beyond a remembered HazeState and scroll state. The HazeState is shared between the
 * scrolling column, which registers as the blur source, and the bottom bar, which draws over it.
 */
package app.personality.selfscan

import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import ai.elin.app.feature.ui.personality.selfscan.SelfScanState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import buttons.CircleButton
import app.personality2.HeaderTestsComponent
import blur.HazeState
import blur.hazeSource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.paywall.PersonalityHubEvent
import app.paywall.PersonalityHubTestSelfScanState
import resources.Res
import androidx.compose.ui.res.colorResource
import app.theme.AppSpacing as ElinSpacing
import app.theme.AppTheme as ElinTheme
import ui.bottombar.HazeBottomBar
import spacer.VerticalSpacer

@Composable
internal fun PersonalityHubSelfScanScreen(state: PersonalityHubTestSelfScanState, onIntent: (PersonalityHubEvent) -> Unit, modifier: Modifier = Modifier) {
    // Remembered so the same instance survives recomposition. The column's hazeSource and
    // HazeBottomBar must both receive this one object for the bar to blur the content scrolling
    // beneath it.
    val areaManager = remember { HazeState() }

    Scaffold(
        modifier = modifier.fillMaxSize(),
        bottomBar = {
            if (state.selfScanState in listOf(SelfScanState.COMPLETED_ALL_PAID, SelfScanState.COMPLETED_TODAY, SelfScanState.COMPLETED_ALL_FREE)) {
                // Only the three COMPLETED_ states match, so NOT_STARTED and IN_PROGRESS get no
                // bottom bar and OnDoneClick can only be sent after completion.
                HazeBottomBar(
                    text = stringResource(Res.string.hub_btn_done),
                    onClick = { onIntent(PersonalityHubEvent.OnDoneClick) },
                    hazeState = areaManager,
                    containerColor = colorResource(Res.color.primary_action),
                )
            }
        },
        containerColor = ElinTheme.colors.background,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = paddingValues.calculateBottomPadding())
                // Content that the bottom bar blurs behind it
                .hazeSource(areaManager)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only the Scaffold's bottom padding is applied to the column, so top insets are left
            // to the header. In the completed case, the header's close button adds
            // statusBarsPadding.
            Header(
                state = state,
                onStart = { onIntent(PersonalityHubEvent.OnOpenQuestions) },
                onClose = { onIntent(PersonalityHubEvent.OnCloseClick) },
            )
            // Each card reports its own PersonalityTestType, which is wrapped into OnTestClick.
            TestsProgress(state, { onIntent(PersonalityHubEvent.OnTestClick(it)) })
        }
    }
}

@Composable
private fun ColumnScope.Header(state: PersonalityHubTestSelfScanState, onStart: () -> Unit, onClose: () -> Unit) {
    // NOT_STARTED and IN_PROGRESS get HeaderTestsComponent, whose primary button sends
    // OnOpenQuestions through onStart. Every other state falls to HeaderCompleted, which has no
    // start action. Title and description resources are read from the state constant itself, so
    // each constant must supply both.
    when (state.selfScanState) {
        SelfScanState.NOT_STARTED, SelfScanState.IN_PROGRESS -> {
            // The remaining question count is passed as progress while showProgressBar is false.
            HeaderTestsComponent(
                title = stringResource(state.selfScanState.title),
                description = stringResource(state.selfScanState.description),
                icon = painterResource(Res.drawable.returning_user_logo),
                onClose = onClose,
                backgroundColor = colorResource(Res.color.primary_action),
                progress = state.questionsRemaining,
                showProgressBar = false,
                onPrimaryButtonClick = onStart,
            )
        }

        else -> {
            HeaderCompleted(
                title = stringResource(state.selfScanState.title),
                description = stringResource(state.selfScanState.description),
                onClose = onClose,
            )
        }
    }
}

@Composable
private fun ColumnScope.HeaderCompleted(title: String, description: String, onClose: () -> Unit) {
    val resource = Res.drawable
    val colors = ElinTheme.colors

    // align(Alignment.End) is available only in ColumnScope, which is why HeaderCompleted is
    // declared as a ColumnScope extension.
    CircleButton(
        icon = resource.ic_close,
        onClick = onClose,
        modifier = Modifier
            .statusBarsPadding()
            .align(Alignment.End)
            .padding(end = ElinSpacing.space16),
        containerColor = colors.buttonBackground,
        contentColor = colors.textPrimary,
    )

    Icon(
        painter = painterResource(resource.completed_circle),
        contentDescription = "check_icon",
        modifier = Modifier
            .padding(vertical = ElinSpacing.space40)
            .size(ElinSpacing.iconSize),
        tint = colors.iconTint,
    )
    VerticalSpacer(
        height = ElinSpacing.space24,
    )
    Text(
        text = title,
        modifier = Modifier.padding(horizontal = ElinSpacing.titleHorizontal),
        color = colors.textPrimary,
        textAlign = TextAlign.Center,
        style = ElinTheme.typography.bodyMedium,
    )
    VerticalSpacer(height = ElinSpacing.space4)

    Text(
        text = description,
        modifier = Modifier.padding(horizontal = ElinSpacing.space40),
        color = colors.textSecondary,
        textAlign = TextAlign.Center,
        style = ElinTheme.typography.bodySmall,
    )
    VerticalSpacer(height = ElinSpacing.space8)
}

/**
 * Declared without ColumnScope because it builds its own full-width Column, spacing consecutive
 * children by space16.
 */
@Composable
private fun TestsProgress(state: PersonalityHubTestSelfScanState, onTestClick: (PersonalityTestType) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(ElinSpacing.space16),
        verticalArrangement = Arrangement.spacedBy(ElinSpacing.space16),
        horizontalAlignment = Alignment.Start,
    ) {
        // The section label also comes from the state constant, so the heading changes along with
        // the self-scan state.
        Text(
            text = stringResource(state.selfScanState.resultLabel),
            color = ElinTheme.colors.textPrimary,
            style = ElinTheme.typography.labelMedium,
        )
        // The personality card is always shown. The love-language and social cards are drawn only
        // when their progress is non-null, so a null progress hides the card entirely rather than
        // showing it empty.
        TestProgressCard(
            type = PersonalityTestType.PERSONALITY,
            progress = state.personalityTestProgress,
            onClick = onTestClick,
        )
        state.loveLanguageTestProgress?.let { progress ->
            TestProgressCard(
                type = PersonalityTestType.LOVE_LANGUAGE,
                progress = progress,
                onClick = onTestClick,
            )
        }
        state.socialMediaTestProgress?.let { progress ->
            TestProgressCard(
                type = PersonalityTestType.SOCIAL,
                progress = progress,
                onClick = onTestClick,
            )
        }
    }
}
