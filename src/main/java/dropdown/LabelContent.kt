/*
 * Shows an option's label as body text by resolving its StringResource, or shows an empty string
 * when optionLabel returns null.
 */
package dropdown

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.StringResource
import app.theme.AppTheme

@Composable
internal fun <T> LabelContent(
    optionLabel: (T?) -> StringResource?,
    option: T?
) {
    Text(
        text = optionLabel(option)?.let { stringResource(it) }.orEmpty(),
        color = AppTheme.colors.text,
        style = AppTheme.typography.body,
    )

}
