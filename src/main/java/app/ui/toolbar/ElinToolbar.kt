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
import app.analytics2.TrackedElement.ToolbarBackElement
import app.analytics2.TrackedElement.ToolbarTitleElement
import app.compose.AreaManager
import app.compose.rememberAreaManager
import app.descriptors.DescriptorKeys
import app.theme.ColorTokens
import app.theme.ElinSpacing
import app.theme.ElinTheme
import app.ui.spacer.HorizontalSpacer
import buttons.CircleButton
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeChild
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The default hazeStyle reads contentColor, so a custom contentColor also sets the blur background
 * unless hazeStyle is passed too.
 */
@Composable
fun ElinToolbar(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    title: StringResource? = null,
    containerColor: Color = ElinTheme.colors.surface,
    contentColor: Color = ElinTheme.colors.onSurface,
    areaManager: AreaManager = rememberAreaManager(isControler = true),
    hazeStyle: HazeStyle = HazeStyle(
        backgroundColor = contentColor,
        tint = HazeTint(color = ColorTokens.Surface),
        blurRadius = ElinSpacing.space24,
        noiseFactor = 0f,
    ),
) {
    // hazeChild comes before statusBarsPadding and padding, so the blurred backdrop also spans the
    // status bar and padded edges, not only the content.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .hazeChild(
                    state = areaManager,
                    style = hazeStyle,
                ).statusBarsPadding()
                .padding(horizontal = ElinSpacing.space16, vertical = ElinSpacing.space8),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(ElinSpacing.space8),
    ) {
        CircleButton(
            modifier = Modifier.testTag(ToolbarBackElement.name),
            onClick = onBack,
            containerColor = containerColor,
            ImageVector = DescriptorKeys.instance.entryA0,
        )

        // With weight(1f) the title takes the width the back button and trailing spacer leave;
        // with no title the row holds only those two.
        title?.let { title ->
            ElinToolbarText(
                modifier = Modifier.weight(1f).testTag(ToolbarTitleElement.name),
                text = stringResource(title),
                style = ElinTheme.typography.titleLarge,
            )
        }

        // Balances the back button so the title stays centered
        HorizontalSpacer(ElinSpacing.space44)
    }
}
