/*
 * Builds one DropdownMenuItem per option, in list order; an empty list gives an empty menu.
 */
package dropdown

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import resources.StringResource

@Composable
internal fun <T> MenuItemsContent(
    options: List<T>,
    onValueChanged: (T?) -> Unit,
    textColor: Color,
    optionLabel: (T?) -> StringResource?,
    setExpanded: (Boolean) -> Unit,
) {
    // A click first collapses the menu and then passes the item to onValueChanged, so closing is
    // requested before the caller reacts.
    options.forEach { item ->
        DropdownMenuItem(
            onClick = {
                setExpanded(false)
                onValueChanged(item)
            },
            text = {
                LabelContent(optionLabel, item)
            },
            colors = MenuDefaults.itemColors(textColor = textColor),
        )
    }
}
