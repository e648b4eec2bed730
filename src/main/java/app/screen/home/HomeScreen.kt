/*
 * Renders the home screen as one scrolling column inside a Scaffold. All content comes from a
 * HomeViewState, and every user action is sent back through onIntent as a FeedbackEvent. The
 * feedback prompt, new-features card and mood dialog show or hide only by flags in state, so the
 * caller must answer each event with a new state for anything to change. Apart from the remembered
 * scroll position, the screen keeps no state of its own.
 */
package app.screen.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import spacer.VerticalSpacer
import app.descriptors.HomeDescriptors
import app.home.components.ChatHomeFeedback
import app.home.components.HomeWidgetRow
import app.home.components.MoodDisplay
import app.home.components.MoodPickerDialog
import app.home.components.NewsfeedSection
import app.home.components.NewFeaturesComponent
import app.home2.FeedbackEvent
import app.home2.HomeViewState
import app.home2.Mood
import app.text.asString
import app.theme.AppSpacing as ElinSpacing
import app.theme.AppTheme as ElinTheme

/**
 * Stateless entry point: the given modifier goes to the Scaffold only, while every inner section
 * builds its own padding from Modifier.
 */
@Composable
fun HomeScreen(
    state: HomeViewState,
    onIntent: (FeedbackEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Only the Scaffold's top inset is applied as padding; the bottom inset is added as a trailing
    // spacer instead, so the last items can scroll clear of any bottom bar rather than being cut
    // off by a fixed padding.
    Scaffold(modifier = modifier.fillMaxSize(),
        content = { padding ->
            Column(
                modifier = Modifier.fillMaxSize()
                    .padding(top = padding.calculateTopPadding())
                    .verticalScroll(state = rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(ElinSpacing.space32))
                // The greeting is read from state and resolved with asString during composition,
                // while the texts below use fixed string resources from HomeDescriptors.
                Text(
                    text = state.greeting().asString(),
                    modifier = Modifier.padding(horizontal = ElinSpacing.space16),
                    style = ElinTheme.typography.headline
                )
                Spacer(modifier = Modifier.height(ElinSpacing.space8))
                Text(
                    text = stringResource(HomeDescriptors.greetingRes()),
                    modifier = Modifier.padding(horizontal = ElinSpacing.space16),
                    style = ElinTheme.typography.body
                )
                VerticalSpacer(ElinSpacing.space16)
                // The spacer after the prompt sits inside AnimatedVisibility, so the 16 gap
                // appears and disappears with the prompt instead of leaving a double gap above the
                // tip when it is hidden.
                AnimatedVisibility(visible = state.showFeedbackWidget) {
                    // The three callbacks are passed by position (dismiss, rating selected,
                    // submit), so their order must match ChatHomeFeedback's parameter order or
                    // events get routed to the wrong FeedbackEvent.
                    ChatHomeFeedback(
                        { onIntent(FeedbackEvent.OnDismissChatFeedbackPrompt) },
                        { rating -> onIntent(FeedbackEvent.OnFeedbackRatingSelected(rating)) },
                        { rating -> onIntent(FeedbackEvent.OnFeedbackSubmit(rating)) },
                        modifier = Modifier.padding(horizontal = ElinSpacing.space16)
                    )
                    VerticalSpacer(ElinSpacing.space16)
                }

                Text(
                    text = stringResource(HomeDescriptors.tipRes()),
                    modifier = Modifier.padding(horizontal = ElinSpacing.space16),
                    style = ElinTheme.typography.caption
                )
                VerticalSpacer(ElinSpacing.space8)
                // Tapping the mood asks to open the sheet and passes the current lastMood, so the
                // picker starts from the stored value rather than an empty selection.
                MoodDisplay(
                    mood = Mood.findByMoodInt(state.lastMood),
                    onMoodClick = {
                        onIntent(
                            FeedbackEvent.OnMoodSheetStateChanged(
                                open = true,
                                moodType = state.lastMood
                            )
                        )
                    },
                    modifier = Modifier.padding(horizontal = ElinSpacing.space16)
                )
                VerticalSpacer(ElinSpacing.space16)
                // onSearch sends OnNewsFeed with no argument; item clicks forward the clicked item
                // itself.
                NewsfeedSection(
                    newsfeed = state.newsfeed,
                    onItemClick = { item -> onIntent(FeedbackEvent.OnNewsItemClicked(item)) },
                    onSearch= { onIntent(FeedbackEvent.OnNewsFeed) },
                    modifier = Modifier.padding(horizontal = ElinSpacing.space16)
                )
                VerticalSpacer(ElinSpacing.space16)
                // The first argument to NewFeaturesComponent is always true here, so whether the
                // card shows is decided only by showFreshFeatures through AnimatedVisibility.
                AnimatedVisibility(visible = state.showFreshFeatures) {
                    NewFeaturesComponent(
                        true,
                        { onIntent(FeedbackEvent.OnClosePluginFeature) },
                        { onIntent(FeedbackEvent.OnPluginFeature) },
                        modifier = Modifier.padding(horizontal = ElinSpacing.space16)
                    )
                }
                VerticalSpacer(ElinSpacing.space16)
                Text(
                    text = stringResource(HomeDescriptors.footerRes()),
                    modifier = Modifier.padding(horizontal = ElinSpacing.space16),
                    style = ElinTheme.typography.caption
                )
                VerticalSpacer(ElinSpacing.space8)
                // The widget row is fixed to HelpLine then Feedback and does not depend on state,
                // so both widgets always show in that order.
                val widgetKinds = listOf(
                    HomeViewState.BannerSpec.BannerKind.HelpLine,
                    HomeViewState.BannerSpec.BannerKind.Feedback
                )
                HomeWidgetRow(
                    widgets = widgetKinds,
                    onWidgetClicked = { widget -> onIntent(FeedbackEvent.OnWidgetClicked(widget)) },
                    modifier = Modifier.padding(horizontal = ElinSpacing.space16)
                )
                // Adds the Scaffold's bottom inset to the usual 32 end gap; with a bottom inset of
                // 56, for example, the column ends with 88 of empty space.
                VerticalSpacer(padding.calculateBottomPadding() + ElinSpacing.space32)
            }

            if (state.isMoodSheetOpen) {
                // Composed only while isMoodSheetOpen is true, so the visible argument is always
                // true here. The mood goes through findByMoodIntOrDefault, unlike findByMoodInt in
                // MoodDisplay, so the picker gets a default when lastMood does not map.
                MoodPickerDialog(
                    initialMood = Mood.findByMoodIntOrDefault(state.lastMood),
                    isVisible = state.isMoodSheetOpen,
                    onDismiss = { onIntent(FeedbackEvent.OnMoodSheetStateChanged(open = false, moodType = null)) },
                    isLoading = state.isSubmittingMood,
                    onSubmitMood = { value -> onIntent(FeedbackEvent.SubmitMood(value)) }
                )
            }
        }
    )
}
