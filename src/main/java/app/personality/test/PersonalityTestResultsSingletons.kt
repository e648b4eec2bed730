/*
 * Provides two ready-made lazy-list item contents for the test results list: a results heading in
 * the theme's title style and text color, padded space32 from the top, and a space16 vertical
 * spacer.
 */
package app.personality.test

import spacer.ItemVerticalSpacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.descriptors.PersonalityDescriptors
import androidx.compose.ui.res.stringResource
import app.theme.AppSpacing as ElinSpacing
import app.theme.AppTheme as ElinTheme

object PersonalityTestResultsSingletons {

    object ResultsTitleItem {
        @Composable
        fun LazyItemScope.render() = Text(
            text = stringResource(PersonalityDescriptors.resultsTitle),
            modifier = Modifier.padding(top = ElinSpacing.space32),
            color = ElinTheme.colors.text,
            style = ElinTheme.typography.title
        )
    }

    object ResultsSpacerItem {
        @Composable
        fun LazyItemScope.render() = ItemVerticalSpacer(ElinSpacing.space16)
    }

    /**
     * Each lambda has the content type a lazy list item takes, and run brings the object's member
     * extension render into scope so it can be called on this LazyItemScope.
     */
    val titleItemLambda: @Composable LazyItemScope.() -> Unit = {
        ResultsTitleItem.run { render() }
    }

    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        ResultsSpacerItem.run { render() }
    }
}
