package dropdown

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import fe.f_2
import ge.i_2
import theme.AppTheme

@Composable
internal fun <T> LabelContent(
    optionLabel: (T?) -> i_2?,
    option: T?
) {
    // When optionLabel returns null, the text is empty.
    Text(
        text = optionLabel(option)?.let { f_2.a(it) }.orEmpty(),
        color = AppTheme.colors.text,
        style = AppTheme.typography.body,
    )

}
