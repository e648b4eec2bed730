/*
 * Renders a feedback screen from a FeedbackState and sends every user action upward through one
 * onIntent callback, keeping no screen state of its own beyond remembered UI helpers.
 * FeedbackScreenUi builds a Scaffold whose toolbar, bottom bar and scrolling body share one haze
 * state, and crossfades the body between the entry form and a confirmation view depending on
 * whether the status is SENT. Form and SentView both draw their top section through Header, so the
 * two views share one layout. The bottom button's label, colors, enabled flag and spinner all come
 * from the same state, so the caller only has to publish a new state after each intent.
 */
package feedback

import ai.elin.app.feature.ui.feedback.FeedbackIntent
import ai.elin.app.feature.ui.feedback.FeedbackState
import ai.elin.app.feature.ui.feedback.FeedbackState.SubmissionStatus
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import ui.bottombar.HazeBottomBar
import blur.HazeState
import blur.HazeStyle
import blur.HazeTint
import blur.hazeSource
import blur.rememberHazeState
import dropdown.ElinDropDownMenu
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.compose.extensions.uiTestTag
import resources.DrawableResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.descriptors.DescriptorKeys
import app.descriptors.DrawableKeys
import spacer.VerticalSpacer
import app.text.UiText
import compose.textfield.ElinTextField
import app.theme.AppSpacing as ElinSpacing
import app.theme.AppTheme as ElinTheme
import app.ui.toolbar.ElinToolbar
import app.analytics2.TrackedElement
import ai.elin.app.feature.ui.feedback.FeedbackIntent as Intent

/**
 * Confirmation body shown once the status is SENT; passing a null detail makes Header leave out
 * its detail line.
 */
@Composable
private fun ColumnScope.SentView() {
    Header(
        icon = DrawableKeys.tickCircleIcon,
        tint = ElinTheme.colors.primary,
        title = stringResource(DescriptorKeys.feedbackSentTitle),
        subtitle = stringResource(DescriptorKeys.feedbackSentMessage),
        detail = null,
    )
}

/**
 * Primary action bar. Its look depends on the status: SENT selects the onSurface container, the
 * textPrimary content color and the sent label, and any other status selects surface,
 * Color.Unspecified and the continue label.
 */
@Composable
private fun BottomBar(
    state: FeedbackState,
    onIntent: (Intent) -> Unit,
    hazeState: HazeState,
) {
    // Read during composition so the click lambda can clear focus afterwards, which drops focus
    // from the comment field.
    val focusManager = LocalFocusManager.current
    val modifierBtn = Modifier.uiTestTag(TrackedElement.FeedbackElement.FeedbackSubmitElement)

    val bgColor = if (state.status == SubmissionStatus.SENT) {
        ElinTheme.colors.onSurface
    } else {
        ElinTheme.colors.surface
    }
    val iconTint = if (state.status == SubmissionStatus.SENT) ElinTheme.colors.textPrimary else Color.Unspecified
    val text = if (state.status == SubmissionStatus.SENT) {
        stringResource(DescriptorKeys.feedbackSentButton)
    } else {
        stringResource(DescriptorKeys.feedbackContinueButton)
    }
    // The button's enabled flag follows only state.isValid, while SENDING only switches on the
    // loading indicator.
    val isValid = state.isValid
    val isSending = state.status == SubmissionStatus.SENDING
    // The same OnPrimaryButtonClick intent fires whether or not feedback was already sent, so the
    // intent handler has to tell the two cases apart from the status.
    val onClick: () -> Unit = {
        onIntent(Intent.OnPrimaryButtonClick)
        focusManager.clearFocus()
    }
    HazeBottomBar(
        text = text,
        onClick = onClick,
        enabled = isValid,
        loading = isSending,
        hazeState = hazeState,
        containerColor = bgColor,
        contentColor = iconTint,
        modifier = modifierBtn,
    )
}

/**
 * Stateless entry point: everything it shows comes from state, and back presses and button taps
 * come out only as intents.
 */
@Composable
fun FeedbackScreenUi(
    state: FeedbackState,
    onIntent: (FeedbackIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on status so the derived Boolean is rebuilt only when the status changes, and
    // Crossfade animates only when it flips between sent and not sent.
    val isSent by remember(state.status) { derivedStateOf { state.status == SubmissionStatus.SENT } }
    // Shared by the toolbar, the bottom bar and the body's hazeSource, so both bars blur the
    // content that scrolls beneath them.
    val hazeState = rememberHazeState(blurEnabled = true)
    // The blur radius reuses the sectionSpacing dimension, and the transparent tint and zero noise
    // leave only the blurred background color.
    val hazeStyle =
        HazeStyle(
            backgroundColor = ElinTheme.colors.background,
            tint = HazeTint(color = Color.Transparent),
            blurRadius = ElinSpacing.sectionSpacing,
            noiseFactor = 0f,
        )
    val containerColorColor = ElinTheme.colors.background
    // imePadding on the Scaffold makes room for the on-screen keyboard, so the bottom bar stays
    // visible while the comment is typed.
    Scaffold(
        modifier = modifier.imePadding(),
        topBar = {
            ElinToolbar(
                title = UiText.of(DescriptorKeys.feedbackTitle),
                containerColor = ElinTheme.colors.onSurface,
                onBack = { onIntent(Intent.OnBackClicked) },
                hazeState = hazeState,
                hazeStyle = hazeStyle,
            )
        },
        bottomBar = {
            BottomBar(state, onIntent, hazeState)
        },
        containerColor = containerColorColor,
    ) { paddingValues ->
        Crossfade(targetState = isSent) { sent ->
            Column(
                modifier = Modifier
                    .hazeSource(hazeState)
                    .verticalScroll(rememberScrollState())
                    .padding(paddingValues)
                    .padding(horizontal = ElinSpacing.screenPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The Column pads with paddingValues inside the scroll modifier, so its content
                // can start and end clear of both bars yet still scroll behind them.
                VerticalSpacer(ElinSpacing.topSpacing)
                // Branches on the Crossfade lambda's own value rather than isSent, so the outgoing
                // view keeps showing its old content while it fades out.
                if (sent) {
                    SentView()
                } else {
                    Form(state, onIntent, paddingValues)
                }
            }
        }
    }
}

/**
 * Entry form with a category picker and a free-text comment field; each edit becomes an intent,
 * and the shown values come back only through state.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ColumnScope.Form(
    state: FeedbackState,
    onIntent: (Intent) -> Unit,
    paddingValues: PaddingValues,
) {
    // Remembered so the same requester and scope last across recompositions; the comment field's
    // positioning callback uses both.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()

    // Unlike SentView, this header always passes a detail string, so the form always shows the
    // extra line under the icon.
    Header(
        icon = DrawableKeys.feedbackIcon,
        tint = ElinTheme.colors.surface,
        title = stringResource(DescriptorKeys.feedbackTitle),
        subtitle = stringResource(DescriptorKeys.feedbackSubtitle),
        detail = stringResource(DescriptorKeys.feedbackError),
    )
    VerticalSpacer(ElinSpacing.sectionSpacing)
    Text(
        text = stringResource(DescriptorKeys.feedbackCategoryLabel),
        style = ElinTheme.typography.label,
        color = ElinTheme.colors.textPrimary,
        modifier = Modifier.align(Alignment.Start),
    )
    VerticalSpacer(ElinSpacing.itemSpacing)
    // A null pick from the menu sends no intent, so the stored category only changes on a real
    // selection; opening the menu separately sends OnChangeCategoryClicked.
    ElinDropDownMenu(
        selected = state.type,
        options = state.categories,
        hint = stringResource(DescriptorKeys.feedbackCategory),
        modifier = Modifier.fillMaxWidth().uiTestTag(TrackedElement.FeedbackElement.FeedbackPickerElement),
        optionLabel = { type -> type?.label },
        onValueChanged = { type -> type?.let { onIntent(Intent.OnCategorySelected(it)) } },
        onMenuExpanded = { onIntent(Intent.OnChangeCategoryClicked) },
    )
    VerticalSpacer(ElinSpacing.sectionSpacing)
    Text(
        text = stringResource(DescriptorKeys.feedbackCommentLabel),
        style = ElinTheme.typography.label,
        color = ElinTheme.colors.textPrimary,
        modifier = Modifier.align(Alignment.Start),
    )
    VerticalSpacer(ElinSpacing.itemSpacing)
    // Multi-line comment field with sentence capitalization and no autocorrect. The requester
    // comes before the bottom padding in the modifier chain, so the area brought into view
    // includes the Scaffold's bottom inset and scrolls the field clear of the bottom bar.
    ElinTextField(
        value = state.comment,
        placeholder = stringResource(DescriptorKeys.feedbackPlaceholder),
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Default,
        ),
        modifier = Modifier
            .animateContentSize()
            .fillMaxWidth()
            .bringIntoViewRequester(bringIntoViewRequester)
            // Scrolls the comment field into view shortly after each layout pass.
            .onGloballyPositioned {
                // Every layout pass starts a new job, so repeated passes while animateContentSize
                // grows the field each add another scroll request that runs 600 ms after its own
                // pass.
                coroutineScope.launch {
                    coroutineScope.launch {
                        delay(600L)
                        bringIntoViewRequester.bringIntoView()
                    }
                }
            }
            .padding(bottom = paddingValues.calculateBottomPadding())
            .uiTestTag(TrackedElement.FeedbackElement.FeedbackInputElement),
        onValueChange = { text ->
            onIntent(Intent.OnCommentChanged(text))
        },
        singleLine = false,
    )
}

/**
 * Centered header shared by both views: icon, optional detail line, title, then subtitle.
 */
@Composable
private fun Header(
    icon: DrawableResource,
    tint: Color,
    title: String,
    subtitle: String,
    detail: String?,
) {
    Column(
        modifier = Modifier.uiTestTag(TrackedElement.FeedbackElement.FeedbackHeaderElement).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(ElinSpacing.iconSize),
            tint = tint,
        )
        VerticalSpacer(ElinSpacing.iconSpacing)
        // Only the text is conditional; the spacers on either side always stay, so the gap from
        // icon to title is iconSpacing plus itemSpacing with or without a detail.
        if (detail != null) {
            Text(
                text = detail,
                style = ElinTheme.typography.label,
                textAlign = TextAlign.Center,
                color = ElinTheme.colors.textSecondary,
            )
        }
        VerticalSpacer(ElinSpacing.itemSpacing)
        Text(
            text = title,
            style = ElinTheme.typography.title,
            textAlign = TextAlign.Center,
            color = ElinTheme.colors.textPrimary,
        )
        VerticalSpacer(ElinSpacing.sectionSpacing)
        Text(
            text = subtitle,
            style = ElinTheme.typography.body,
            textAlign = TextAlign.Center,
            color = ElinTheme.colors.textSecondary,
        )
    }
}
