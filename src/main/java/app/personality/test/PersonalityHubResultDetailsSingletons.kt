package app.personality.test

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.descriptors.PersonalityDescriptors
import app.theme.ElinSpacing

object PersonalityHubResultDetailsSingletons {

    object HubDetailsTitleItem {
        @Composable
        fun LazyItemScope.render() = TipForYouCardComponent(
            title = PersonalityDescriptors.hubTitle.asString(),
            subtitle = PersonalityDescriptors.hubSubtitle.asString()
        )
    }

    object HubDetailsSpacerItem {
        @Composable
        fun LazyItemScope.render() = ItemVerticalSpacer(ElinSpacing.space32)
    }

    /**
     * Each lambda is a val on an object, so it is built once. The same instance is then handed to
     * every lazy item that uses it.
     */
    val headerItemLambda: @Composable LazyItemScope.() -> Unit = {
        HubDetailsTitleItem.run { render() }
    }

    val dividerItemLambda: @Composable LazyItemScope.() -> Unit = {
        HubDetailsSpacerItem.run { render() }
    }
}
