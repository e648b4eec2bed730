/*
 * Renders the details screen for a personality test result held in PersonalityResultDetailsState,
 * and reports user actions back as PersonalityResultDetailsIntent values instead of handling them
 * itself. The top-level composable owns one HazeState: the scrolling list is the blur source, and
 * the top and bottom bars draw blurred over it. The list is built by LazyListScope extensions,
 * which add a header that differs between SocMed and love-language results, a tip card and
 * trailing spacers. While state.result is null, only the top bar with its back button is shown.
 */
package app.personality.test

import ai.elin.app.feature.data.model.domain.questions.PersonalityResultDetailsDisplayable
import ai.elin.app.feature.data.model.domain.questions.QuestionResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import ui.bottombar.HazeBottomBar
import blur.HazeState
import blur.HazeStyle
import blur.HazeTint
import blur.hazeChild
import blur.hazeSource
import buttons.CircleButton
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import progress.CircularProgressView
import resources.Res
import app.personalityresult.PersonalityResultDetailsIntent
import app.personalityresult.PersonalityResultDetailsState
import app.theme.AppSpacing as ElinSpacing
import app.theme.AppTheme as ElinTheme
import app.personality2.TipForYouCardComponent

@Composable
fun PersonalityHubTestResultDetailsScreenUi(
    modifier: Modifier = Modifier,
    state: PersonalityResultDetailsState,
    onIntent: (PersonalityResultDetailsIntent) -> Unit
) {
    // This is remembered so the same HazeState survives recomposition, and the source and both
    // bars share this one instance.
    val haze = remember { HazeState() }
    val hazeStyle = HazeStyle(
        backgroundColor = ElinTheme.colors.surface,
        tint = HazeTint(Color.Transparent),
        blurRadius = ElinSpacing.small,
        noiseFactor = 0f
    )

    // The bottom bar and the content both appear only when state.result is non-null. The when that
    // picks the button colour is used as an expression, so it must cover every subtype of the
    // result type, and adding a subtype breaks compilation there.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopBar(
                onBack = { onIntent(PersonalityResultDetailsIntent.NavigationBackIntent) },
                hazeState = haze,
                hazeStyle = hazeStyle
            )
        },
        bottomBar = {
            state.result?.let { displayable ->
                val buttonColor = when (displayable) {
                    is QuestionResult.SocMed -> Color(displayable.type.color)
                    is QuestionResult.LoveLanguage.Type -> colorResource(Res.color.love_language_primary)
                }
                // SocMed results tint the button with their type's own colour value, while
                // love-language results use the shared love_language_primary resource.
                HazeBottomBar(
                    stringResource(Res.string.result_details_button),
                    { onIntent(PersonalityResultDetailsIntent.BottomButtonClickIntent) },
                    hazeState = haze,
                    containerColor = buttonColor
                )
            }
        },
        containerColor = ElinTheme.colors.surface
    ) { paddingValues ->
        state.result?.let {
            // The list is the haze source blurred behind the top bar
            Content(
                modifier = Modifier
                    .hazeSource(haze)
                    .padding(paddingValues)
                    .padding(horizontal = ElinSpacing.medium),
                displayable = it
            )
        }
    }
}

@Composable
private fun Content(modifier: Modifier = Modifier, displayable: PersonalityResultDetailsDisplayable) {
    // spacedBy puts a medium gap between every pair of items, and these gaps add to the heights of
    // the spacer items that buildResultList appends.
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(ElinSpacing.medium),
    ) {
        buildResultList(displayable)
    }
}

/**
 * Items are emitted in a fixed order: header, tip card, an extra spacer only for SocMed results,
 * then a large closing spacer. For a SocMed result, the space after the tip card is medium gap +
 * medium spacer + medium gap before the large spacer, while a love-language result gets a single
 * medium gap.
 */
private fun LazyListScope.buildResultList(displayable: PersonalityResultDetailsDisplayable) {
    addHeader(Modifier.padding(top = ElinSpacing.large).fillMaxWidth(), displayable)

    item {
        TipForYouCardComponent(
            title = stringResource(Res.string.tip_for_you_title),
            description = stringResource(displayable.tipForYouText),
        )
    }

    if (displayable is QuestionResult.SocMed)
        item {
            Spacer(Modifier.height(ElinSpacing.medium))
        }

    item {
        Spacer(Modifier.height(ElinSpacing.large))
    }
}

private fun LazyListScope.addHeader(
    modifier: Modifier,
    displayable: PersonalityResultDetailsDisplayable,
) {
    // The whole header is one list item, so it scrolls as a block, and buildResultList supplies
    // its top padding and full width.
    item {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(ElinSpacing.small),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Only the leading visual depends on the result kind: a progress ring with score text
            // for SocMed, or an icon for love languages. Both kinds then show the title and
            // description.
            when (displayable) {
                is QuestionResult.SocMed -> {
                    // The ring's fraction is the score divided by 5, drawn in the type's colour
                    // over a surfaceVariant track.
                    CircularProgressView(
                        displayable.score / 5,
                        ElinTheme.colors.surfaceVariant,
                        Color(displayable.type.color),
                        ElinSpacing.medium,
                        Modifier.size(ElinSpacing.progressSize)
                    )
                    Text(stringResource(Res.string.score_percentage, displayable.score))
                }
                is QuestionResult.LoveLanguage.Type -> {
                    Image(
                        painterResource(displayable.icon),
                        "love_language_icon",
                        Modifier.size(ElinSpacing.iconSize)
                    )
                }
            }
            Text(
                stringResource(displayable.detailTitle),
                color = ElinTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = ElinTheme.typography.title
            )
            Text(
                stringResource(displayable.detailDescription),
                color = ElinTheme.colors.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = ElinTheme.typography.body
            )
        }
    }
}

@Composable
private fun TopBar(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    hazeState: HazeState,
    hazeStyle: HazeStyle
) {
    // hazeChild comes before the paddings, so the blurred backdrop spans the full width and the
    // status bar area, while the button is inset below the status bar.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .hazeChild(hazeState, hazeStyle)
            .padding(horizontal = ElinSpacing.medium)
            .padding(bottom = ElinSpacing.extraSmall)
            .statusBarsPadding(),
    ) {
        // A click calls onBack, which the screen turns into NavigationBackIntent.
        CircleButton(
            Res.drawable.ic_arrow_back,
            onBack,
            Modifier.align(Alignment.CenterStart),
            ElinTheme.colors.surfaceVariant,
            ElinTheme.colors.onSurface
        )
    }
}
