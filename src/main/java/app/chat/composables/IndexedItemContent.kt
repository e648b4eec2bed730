/*
 * Renders one list item as a spacer whose modifier comes from g_2.r, given Modifier and
 * DimensionResources.dimension for the constructor index.
 */
package app.chat.composables

import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import lists.ItemScope
import res.DimensionResources
import spacing.Spacers

@Suppress("ktlint:standard:function-naming")
internal class IndexedItemContent(private val index: Int) {
    @Composable
    fun render(item: ItemScope) {
        Spacers.spacer(
            g_2.r(Modifier, DimensionResources.dimension(index)),
        )
    }
}
