/*
 * Renders the personality hub from a read-only PersonalityHubState and reports every user action
 * as a PersonalityHubEvent through onIntent, keeping no screen data of its own beyond a measured
 * width and a color animation. The background stacks an animated type-colored gradient under a
 * faint diagonal sheen, and the sheen's start point depends on the width measured during layout. A
 * scrolling column shows the type header, a self-scan button and one PersonalityHubCard per
 * PersonalityTestType entry, with a fixed fade drawn over its bottom edge. The welcome dialog is
 * composed beside the main Box whenever the state flag asks for it.
 */
package personality2

import ai.elin.app.feature.data.model.ui.ElinHapticFeedback
import ai.elin.app.feature.ui.personality.hub.PersonalityTestType
import ai.elin.app.feature.ui.personality.hub.PersonalityType
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.style.TextAlign
import app.compose.extensions.clickable
import buttons.PrimaryButtonSmall
import haptics.toHapticFeedbackType
import app.personality.hub.PersonalityHubEvent
import app.personality.hub.PersonalityHubState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import resources.Drawables
import resources.Strings
import app.theme.AppSpacing as ElinSpacing
import app.theme.AppTheme as ElinTheme
import spacer.VerticalSpacer

/**
 * Screen showing the current personality type and the list of personality tests.
 * The background follows the color of the current personality type.
 */
@Composable
fun PersonalityHubScreen(
    state: PersonalityHubState,
    onIntent: (PersonalityHubEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // When personalityType changes, the color moves to the new value over 500 ms instead of
    // jumping, and every recomposition during that time sees an in-between color.
    val animatedColor by animateColorAsState(Color(state.personalityType.color), tween(500))
    // Rebuilt on each recomposition, so the top of the gradient follows the animated color while
    // the bottom stays on the theme background.
    val backgroundBrush = Brush.verticalGradient(listOf(animatedColor, ElinTheme.colors.background))
    // Starts at 0f and is written once layout has run, so the first frame draws the sheen from
    // Offset(0, 0). remember keeps the value across recompositions, and the state write triggers a
    // recomposition only when the width actually changes.
    var sectionWidth by remember { mutableFloatStateOf(0f) }
    val hapticFeedback = LocalHapticFeedback.current

    // Order matters here: the type gradient is painted first, the width is measured, and the sheen
    // is drawn on top. Both sheen stops get alpha 0.14, and Color.Transparent has black RGB, so
    // the layer runs from a faint white to a faint dark tint. On a 1080 px wide box it starts at
    // (1080, 0), the top-right corner.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundBrush)
            .onGloballyPositioned { sectionWidth = it.size.width.toFloat() }
            .background(
                Brush.linearGradient(
                    listOf(Color.White, Color.Transparent).map { it.copy(alpha = 0.14f) },
                    start = Offset(sectionWidth, 0f)
                )
            )
    ) {
        // Scrolling is the outermost modifier, so the horizontal padding and the system-bar insets
        // scroll with the content. The first item starts below the status bar but can be scrolled
        // under it.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = ElinSpacing.medium)
                .windowInsetsPadding(WindowInsets.systemBars),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            VerticalSpacer(ElinSpacing.xLarge)
            Image(
                painter = painterResource(state.personalityType.icon),
                contentDescription = "personality_icon",
                modifier = Modifier.size(ElinSpacing.xxxLarge)
            )
            VerticalSpacer(ElinSpacing.large)

            // Label above the type title, hidden when no type has been determined yet
            if (state.personalityType != PersonalityType.WITHOUT) {
                // Kotlin's uppercase() is locale-invariant, so the label is uppercased the same
                // way in every locale.
                Text(
                    text = stringResource(Strings.personalityTypeLabel).uppercase(),
                    modifier = Modifier.padding(horizontal = ElinSpacing.small),
                    color = ElinTheme.colors.onBackground,
                    textAlign = TextAlign.Center,
                    style = ElinTheme.typography.label
                )
            }
            // The title and description are shown for every type, WITHOUT included; only the label
            // above depends on the type.
            Text(
                text = stringResource(state.personalityType.title),
                modifier = Modifier.padding(horizontal = ElinSpacing.small),
                color = ElinTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                style = ElinTheme.typography.headline
            )
            VerticalSpacer(ElinSpacing.medium)
            Text(
                text = stringResource(state.personalityType.description),
                modifier = Modifier.padding(horizontal = ElinSpacing.small),
                color = ElinTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                style = ElinTheme.typography.bodyLarge
            )
            VerticalSpacer(ElinSpacing.large)

            // Unlike the test cards, this button sends its event without haptic feedback. Its
            // container is primary at 6% alpha, so the gradient behind it shows through.
            PrimaryButtonSmall(
                text = stringResource(Strings.actionButton),
                onClick = { onIntent(PersonalityHubEvent.OnSelfScanClick) },
                painter = painterResource(Drawables.actionIcon),
                shape = CircleShape,
                containerColor = ElinTheme.colors.primary.copy(alpha = 0.06f),
                contentColor = ElinTheme.colors.onBackground
            )
            VerticalSpacer(ElinSpacing.large)

            // Test cards
            PersonalityTestType.entries.forEach { testType ->
                VerticalSpacer(ElinSpacing.small)
                // Each card's lambda captures its own testType, so it reports that entry. Cards
                // follow the enum's declaration order, and each one is preceded by a small spacer,
                // so the first card sits a large plus a small gap below the button. The light
                // haptic fires before the event is sent.
                PersonalityHubCard(
                    type = testType,
                    hasSubscription = state.hasSubscription,
                    onClick = {
                        hapticFeedback.performHapticFeedback(toHapticFeedbackType(ElinHapticFeedback.LIGHT))
                        onIntent(PersonalityHubEvent.OnTestClick(testType))
                    }
                )
            }
            // Extra space at the end of the scroll range. It lies under the bottom fade box when
            // fully scrolled.
            VerticalSpacer(ElinSpacing.xxLarge)
        }

        // Fade at the bottom edge of the scrolling content
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(ElinSpacing.huge)
                .background(Brush.verticalGradient(listOf(Color.Transparent, ElinTheme.colors.background)))
                .align(Alignment.BottomCenter)
        )
    }

    // Welcome screen (first time)
    if (state.showWelcomeScreen) {
        // Both positional callbacks send the same close event, so either way of dismissing has the
        // same effect. The dialog stays composed until state.showWelcomeScreen becomes false.
        PersonalityWelcomeDialog(
            { onIntent(PersonalityHubEvent.OnWelcomeScreenClose) },
            { onIntent(PersonalityHubEvent.OnWelcomeScreenClose) }
        )
    }
}

/**
 * Card for a personality test type.
 */
@Composable
fun PersonalityHubCard(
    type: PersonalityTestType,
    hasSubscription: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clip comes before background and click handling, so the surface and the touch area share the
    // rounded corners. Padding comes after clickable, so the padded area also responds to
    // clicks.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(ElinSpacing.large))
            .background(ElinTheme.colors.surface)
            .clickable { onClick() }
            .padding(ElinSpacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon
        Image(
            painter = painterResource(type.icon),
            contentDescription = "personality_icon",
            modifier = Modifier.size(ElinSpacing.xLarge)
        )

        // Title and description
        Column(
            modifier = Modifier
                .padding(horizontal = ElinSpacing.medium)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The enclosing Column takes the remaining width through weight(1f), so long titles
            // and descriptions wrap instead of pushing the lock icon out of the row.
            Text(
                text = stringResource(type.title),
                color = ElinTheme.colors.textPrimary,
                style = ElinTheme.typography.title
            )
            VerticalSpacer(ElinSpacing.xSmall)
            Text(
                text = stringResource(type.description),
                color = ElinTheme.colors.textSecondary,
                style = ElinTheme.typography.body
            )
        }

        // Lock icon for premium tests (if user doesn't have subscription)
        if (!hasSubscription) {
            // Shown on every card whenever hasSubscription is false, whatever the test type. Icon
            // applies the 30%-alpha tint to the drawable.
            Icon(
                painter = painterResource(Drawables.lock),
                contentDescription = "lock_icon",
                modifier = Modifier.size(ElinSpacing.large),
                tint = ElinTheme.colors.iconTint.copy(alpha = 0.3f)
            )
        }
    }
}
