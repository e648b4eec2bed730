/*
 * Draws the app's top bar: a circular back button, an optional centered single-line title and a
 * fixed trailing spacer, laid out in a full-width row that blurs the content behind it through a
 * haze state.
 */
package app.ui.toolbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import app.analytics2.TrackedElement.ToolbarElement.ToolbarBackElement
import app.analytics2.TrackedElement.ToolbarElement.ToolbarTitleElement
import blur.HazeState
import blur.rememberHazeState
import app.descriptors.DescriptorKeys
import app.theme.AppSpacing
import app.theme.AppTheme
import spacer.HorizontalSpacer
import buttons.CircleButton
import blur.HazeStyle
import blur.HazeTint
import blur.hazeChild
import app.text.UiText
import app.text.asString

/**
 * The default hazeStyle reads contentColor, so overriding contentColor also changes the blur
 * background unless a style is passed in.
 */
@Composable
fun ElinToolbar(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    title: UiText? = null,
    containerColor: Color = AppTheme.colors.surface,
    contentColor: Color = AppTheme.colors.onSurface,
    hazeState: HazeState = rememberHazeState(),
    hazeStyle: HazeStyle = HazeStyle(
        backgroundColor = contentColor,
        tint = HazeTint(color = AppTheme.colors.surface),
        blurRadius = AppSpacing.space24,
        noiseFactor = 0f,
    ),
) {
    // hazeChild comes before statusBarsPadding and the inner padding, so the blurred area reaches
    // under the status bar while the controls sit below it.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .hazeChild(
                    state = hazeState,
                    style = hazeStyle,
                ).statusBarsPadding()
                .padding(horizontal = AppSpacing.space16, vertical = AppSpacing.space8),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.space8),
    ) {
        // The test tag reuses the tracked back-element name, so UI tests and analytics share one
        // identifier.
        CircleButton(
            modifier = Modifier.testTag(ToolbarBackElement.name),
            onClick = onBack,
            containerColor = containerColor,
            icon = DescriptorKeys.entryA0.key,
        )

        // With a null title nothing is drawn between the button and the spacer; otherwise
        // weight(1f) lets the title take all remaining width.
        title?.let { title ->
            ElinToolbarText(
                modifier = Modifier.weight(1f).testTag(ToolbarTitleElement.name),
                text = title.asString(),
                style = AppTheme.typography.heading1,
            )
        }

        // Balances the back button so the title stays centered
        HorizontalSpacer(AppSpacing.space44)
    }
}
