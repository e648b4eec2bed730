/*
 * Renders a Markdown string with the app theme. One color argument sets the colors for all the
 * text, and one padding value is used for each block. The first three heading levels use the
 * theme's headline, title and subtitle styles. All other text uses the style argument.
 */
package app.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.mikepenz.markdown.m3.Markdown
import com.mikepenz.markdown.m3.markdownColor
import com.mikepenz.markdown.m3.markdownTypography
import com.mikepenz.markdown.model.markdownPadding

@Composable
fun MarkdownText(
    text: String,
    modifier: Modifier = Modifier,
    blockPadding: Dp = 0.dp,
    color: Color = AppTheme.colors.textPrimary,
    style: TextStyle = AppTheme.typography.body
) {
    val colors = markdownColor(color)

    // blockPadding defaults to zero, so blocks sit flush unless the caller passes spacing.
    val padding = markdownPadding(blockPadding)

    // Body text, paragraphs and every list kind share the style argument, so changing it restyles
    // all non-heading text at once.
    Markdown(
        content = text,
        colors = colors,
        typography = markdownTypography(
            h1 = AppTheme.typography.headline,
            h2 = AppTheme.typography.title,
            h3 = AppTheme.typography.subtitle,
            text = style,
            paragraph = style,
            ordered = style,
            bullet = style,
            list = style
        ),
        modifier = modifier,
        padding = padding
    )
}
