/*
 * Renders a read-only text field that opens a menu of options of any type T, shows the selected
 * option's localized label, and reports picks through onValueChanged. Whether the menu is open is
 * kept in local state. MenuItemsContent changes that state through a setter lambda, and the same
 * state drives the trailing icon's animated rotation and the onMenuExpanded callback. The caller
 * owns the selection: this composable never stores it and shows whatever selected is passed back
 * in.
 */
package dropdown

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MenuAnchorType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import resources.StringResource
import compose.textfield.ElinTextField
import app.theme.AppTheme
import androidx.compose.foundation.text.KeyboardOptions

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun <T> ElinDropDownMenu(
    selected: T?,
    options: List<T>,
    optionLabel: (T?) -> StringResource?,
    hint: String,
    onValueChanged: (T?) -> Unit,
    onMenuExpanded: () -> Unit,
    textColor: Color = AppTheme.colors.text,
    labelColor: Color = AppTheme.colors.background,
    modifier: Modifier = Modifier,
) {
    // Starts collapsed and goes back to collapsed whenever the composable leaves and re-enters
    // composition.
    var expanded by remember { mutableStateOf(false) }
    // Define the rotation animation for the Trailing Icon
    val iconRotation = animateFloatAsState(
        targetValue = if (expanded) 270f else 90f,
        label = "iconRotation"
    )
    // Keyed on expanded, so it reruns on each change but calls onMenuExpanded only when the menu
    // opens, not when it closes.
    LaunchedEffect(expanded) {
        if (expanded) onMenuExpanded()
    }
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {
            expanded = !expanded
        },
        modifier = modifier,
    ) {
        // Shows an empty string when selected is null or its label is null; typing is ignored
        // because the field is read-only and serves only as the menu anchor.
        ElinTextField(
            value = optionLabel(selected)?.let { stringResource(it) }.orEmpty(),
            onValueChange = { },
            keyboardOptions = KeyboardOptions.Default,
            modifier = Modifier
                .focusable(false)
                .menuAnchor(MenuAnchorType.PrimaryNotEditable)
                .fillMaxWidth(),
            placeholder = hint,
            trailingIcon = {
                TrailingIconContent(iconRotation)
            },
            error = null,
            readOnly = true,
        )
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
            },
            shape = AppTheme.shapes.menu,
            containerColor = labelColor,
        ) {
            // Each item closes the menu through setExpanded before it reports the pick.
            MenuItemsContent(
                options = options,
                onValueChanged = onValueChanged,
                textColor = textColor,
                optionLabel = optionLabel,
                setExpanded = { value -> expanded = value },
            )
        }
    }
}
