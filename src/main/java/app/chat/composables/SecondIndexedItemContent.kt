package app.chat.composables

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope
import res.DimensionResources
import spacer.Spacers

@Suppress("ktlint:standard:function-naming")
internal class SecondIndexedItemContent(private val index: Int) {
    @Composable
    fun render(item: LazyItemScope) {
        // This is the same spacer as IndexedItemContent: the height comes from the constructor
        // index, not from the item.
        Spacers.spacer(
            Modifier.height(DimensionResources.dimension(index)),
        )
    }
}
