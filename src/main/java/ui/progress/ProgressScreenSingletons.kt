/*
 * Holds the composable lambdas for the progress screen as object fields. Each lambda is created
 * once, and the same instance is passed wherever it is used. The lambdas cover the toolbar, list
 * spacers, the missions loading view and the close icon.
 */
package ui.progress

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.descriptors.DescriptorKeys
import app.descriptors.PainterResources
import app.theme.ElinSpacing
import app.theme.ElinTheme
import ui.components.IconView

object ProgressScreenSingletons {
    val lambda1: @Composable () -> Unit = {
        ToolbarWithModifier()
    }
    val lambda2: @Composable LazyItemScope.() -> Unit = {
        ItemSpacer(ElinSpacing.space16)
    }
    val lambda3: @Composable AnimatedVisibilityScope.() -> Unit = {
        MissionsLoadingWithModifier()
    }
    /**
     * This spacer uses the 8 spacing step, while the other two list spacers use 16.
     */
    val lambda4: @Composable LazyItemScope.() -> Unit = {
        ItemSpacer(ElinSpacing.space8)
    }
    val lambda5: @Composable LazyItemScope.() -> Unit = {
        ItemSpacer(ElinSpacing.space16)
    }
    /**
     * The "Close" description is a fixed English string that accessibility services read out, and
     * the tint follows the theme's onSurface color.
     */
    val lambda6: @Composable () -> Unit = {
        IconView(
            painter = PainterResources.painterResource(DescriptorKeys.closeIcon),
            contentDescription = "Close",
            tint = ElinTheme.colors.onSurface
        )
    }
}
