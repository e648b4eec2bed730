/*
 * Renders a paged personality-test questionnaire whose screen is driven by a state object, with
 * user actions sent back through a single intent callback. The root Scaffold places a top bar
 * (back, progress, close) and a bottom Continue button around a horizontal pager of questions, and
 * each click becomes a PersonalityTestQuestionsIntent. The visible page follows
 * state.currentQuestionIndex, and answer taps go up as AnswerSelected. The chosen option then
 * comes back down as state.selectedOption. The test type's color resource tints both the progress
 * bar and the Continue button.
 */
package app.personality.test

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.descriptors.DescriptorIcons
import app.descriptors.DescriptorStrings
import app.model.question.Question
import app.personality.test2.PersonalityTestQuestionsIntent
import app.personality.test2.PersonalityTestQuestionsState
import app.theme.AppSpacing
import app.theme.AppTheme
import p0.AnswerOption
import spacer.VerticalSpacer
import progress.ToolbarProgressBar
import buttons.CircleButton
import buttons.PrimaryButton
import buttons.PrimaryButtonToolbar

@Composable
fun PersonalityTestQuestionsScreenUi(
    modifier: Modifier = Modifier,
    state: PersonalityTestQuestionsState,
    onIntent: (PersonalityTestQuestionsIntent) -> Unit
) {
    // Close is gated by isIdle and shows isDoneButtonLoading, while Continue has its own
    // canContinue and isContinueButtonLoading flags. The Scaffold's paddingValues keep the pager
    // clear of both bars, and 32 of extra top spacing is added after them.
    Scaffold(
        containerColor = AppTheme.colors.background,
        modifier = modifier,
        topBar = {
            TopBar(
                onBack = { onIntent(PersonalityTestQuestionsIntent.Back) },
                onClose = { onIntent(PersonalityTestQuestionsIntent.Close) },
                loading = state.isDoneButtonLoading,
                enabled = state.isIdle,
                color = colorResource(state.testType.getColorResource()),
                progress = state.progress
            )
        },
        bottomBar = {
            BottomBar(
                onClick = { onIntent(PersonalityTestQuestionsIntent.Continue) },
                enabled = state.canContinue,
                loading = state.isContinueButtonLoading,
                text = stringResource(DescriptorStrings.BOTTOM_BAR_LABEL),
                containerColor = colorResource(state.testType.getColorResource())
            )
        }
    ) { paddingValues ->
        QuestionsPagingView(
            state.questions,
            state.currentQuestionIndex,
            { onIntent(PersonalityTestQuestionsIntent.AnswerSelected(it)) },
            state.selectedOption,
            Modifier
                .padding(paddingValues)
                .padding(top = AppSpacing.space32)
        )
    }
}


@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onClose: () -> Unit,
    loading: Boolean,
    enabled: Boolean,
    color: Color,
    progress: Float
) {
    // The status bar inset is applied last in the chain, so it is added inside the horizontal and
    // bottom padding and pushes the row below the system bar.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.space16)
            .padding(bottom = AppSpacing.space8)
            .statusBarsPadding(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The two boxes and the progress bar each take weight 1f, so the row is split into equal
        // thirds regardless of button widths.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // Aligning CenterStart inside a centered box pins the back button to the left edge of
            // its third.
            CircleButton(
                DescriptorIcons.BACK, onClick = onBack,
                modifier = Modifier.align(Alignment.CenterStart)
            )
        }
        // Arguments here are positional, so their order must match the ToolbarProgressBar
        // parameter list.
        ToolbarProgressBar(
            progress,
            Modifier
                .padding(horizontal = AppSpacing.space16)
                .weight(1f),
            AppTheme.colors.surface,
            color
        )
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // Aligned CenterEnd, mirroring the back button, so the close button sits at the right
            // edge of the last third.
            PrimaryButtonToolbar(
                text = stringResource(DescriptorStrings.TOOLBAR_BUTTON_LABEL),
                onClick = onClose,
                modifier = Modifier.align(Alignment.CenterEnd),
                enabled = enabled,
                loading = loading,
                contentColor = AppTheme.colors.onSurface,
                containerColor = AppTheme.colors.surface
            )
        }
    }
}

@Composable
fun QuestionsPagingView(
    questions: List<Question>,
    page: Int,
    onSelect: (Question.Option2) -> Unit,
    selectedOption: Question.Option2?,
    modifier: Modifier = Modifier
) {
    // initialPage only matters on first composition; later index changes arrive through the
    // LaunchedEffect below. Because pageCount is a lambda, a change in the list size updates the
    // count.
    val questionPagerState = rememberPagerState(
        initialPage = page,
        pageCount = { questions.size }
    )

    // Keep the pager on the current question whenever the index changes.
    LaunchedEffect(page) {
        // When page goes from 2 to 3, the effect restarts with key 3 and animates there;
        // restarting cancels any animation still running for the old key.
        questionPagerState.animateScrollToPage(page)
    }

    // Content padding lets neighbouring pages peek in at the sides. The same selectedOption is
    // handed to every page rather than being stored per question.
    HorizontalPager(
        state = questionPagerState,
        modifier = modifier,
        contentPadding = PaddingValues(
            horizontal = AppSpacing.space16,
            vertical = 0.dp
        ),
        pageSpacing = AppSpacing.space16
    ) { pageIndex ->
        QuestionView(
            question = questions[pageIndex],
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            selectedOption = selectedOption,
            onSelect = onSelect
        )
    }
}

@Composable
fun QuestionView(
    question: Question,
    modifier: Modifier = Modifier,
    selectedOption: Question.Option2?,
    onSelect: (Question.Option2) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null title renders as empty text, so the spacer and options keep their position.
        Text(question.title.orEmpty(), color = AppTheme.colors.onSurface, style = AppTheme.typography.body)
        VerticalSpacer(AppSpacing.space24)
        // Each option gets its own closure capturing that option object, so the callback reports
        // the option itself, not its index.
        question.options.forEach { option ->
            AnswerOption(
                title = option.label,
                value = option,
                selectedValue = selectedOption,
                onSelected = { onSelect(option) },
                containerColor = AppTheme.colors.surface,
                contentColor = AppTheme.colors.onSurface,
                selectedContainerColor = AppTheme.colors.outline
            )
        }
    }

}

@Composable
fun BottomBar(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
    loading: Boolean,
    text: String,
    containerColor: Color,
) {
    // This local shadows the parameter, so the caller's modifiers are applied first and the width,
    // padding and insets are appended after them.
    val modifier = modifier
        .fillMaxWidth()
        .padding(horizontal = AppSpacing.space16, vertical = AppSpacing.space16)
        .navigationBarsPadding()
    // Disabled colors are the enabled colors at 30% alpha, so a disabled button keeps the
    // test-type hue, only faded.
    val contentColor = Color.White
    PrimaryButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = containerColor.copy(alpha = 0.3f),
        disabledContentColor = contentColor.copy(alpha = 0.3f),
    )
}
