/*
 * Provides two fixed lazy-list item contents for the hub result details: a tip card titled and
 * described by the hub title and subtitle strings, and a space32 vertical spacer.
 */
package app.personality.test

import spacer.ItemVerticalSpacer
import app.personality2.TipForYouCardComponent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.descriptors.PersonalityDescriptors
import androidx.compose.ui.res.stringResource
import app.theme.AppSpacing as ElinSpacing

object PersonalityHubResultDetailsSingletons {

    object HubDetailsTitleItem {
        @Composable
        fun LazyItemScope.render() = TipForYouCardComponent(
            title = stringResource(PersonalityDescriptors.hubTitle),
            description = stringResource(PersonalityDescriptors.hubSubtitle)
        )
    }

    object HubDetailsSpacerItem {
        @Composable
        fun LazyItemScope.render() = ItemVerticalSpacer(ElinSpacing.space32)
    }

    /**
     * render is a member extension of HubDetailsTitleItem, so run makes the object the dispatch
     * receiver while this lambda's LazyItemScope is the extension receiver.
     */
    val headerItemLambda: @Composable LazyItemScope.() -> Unit = {
        HubDetailsTitleItem.run { render() }
    }

    val dividerItemLambda: @Composable LazyItemScope.() -> Unit = {
        HubDetailsSpacerItem.run { render() }
    }
}
