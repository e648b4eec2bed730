package app.chat.composables

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope
import res.DimensionResources
import spacer.Spacers

@Suppress("ktlint:standard:function-naming")
internal class IndexedItemContent(private val index: Int) {
    @Composable
    fun render(item: LazyItemScope) {
        // The gap height depends only on the index given at construction; the item scope is
        // unused.
        Spacers.spacer(
            Modifier.height(DimensionResources.dimension(index)),
        )
    }
}
