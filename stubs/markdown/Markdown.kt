/*
 * Stand-in for the Compose Markdown renderer (com.mikepenz multiplatform-markdown-renderer, m3),
 * whose served versions need a newer Compose than the one this build uses. Only the members that
 * app/text/MarkdownText calls: it renders headings (#, ##, ###), bullet and numbered lists and
 * paragraphs, with **bold**, *italic* / _italic_ and `code` spans, as Material 3 text.
 */
package com.mikepenz.markdown.m3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.mikepenz.markdown.model.MarkdownPadding

class MarkdownColors(val text: Color)

class MarkdownTypography(
    val h1: TextStyle, val h2: TextStyle, val h3: TextStyle, val text: TextStyle,
    val paragraph: TextStyle, val ordered: TextStyle, val bullet: TextStyle, val list: TextStyle,
)

fun markdownColor(text: Color): MarkdownColors = MarkdownColors(text)

fun markdownTypography(
    h1: TextStyle, h2: TextStyle, h3: TextStyle, text: TextStyle,
    paragraph: TextStyle, ordered: TextStyle, bullet: TextStyle, list: TextStyle,
): MarkdownTypography = MarkdownTypography(h1, h2, h3, text, paragraph, ordered, bullet, list)

private val heading = Regex("^(#{1,6})\\s+(.*)")
private val bulletItem = Regex("^\\s*[-*+]\\s+(.*)")
private val orderedItem = Regex("^\\s*(\\d+)[.)]\\s+(.*)")

@Composable
fun Markdown(
    content: String,
    colors: MarkdownColors,
    typography: MarkdownTypography,
    modifier: Modifier = Modifier,
    padding: MarkdownPadding = MarkdownPadding(0.dp),
) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(padding.block)) {
        val paragraph = mutableListOf<String>()
        @Composable
        fun flush() {
            if (paragraph.isNotEmpty()) Text(inline(paragraph.joinToString(" ")), color = colors.text, style = typography.paragraph)
            paragraph.clear()
        }
        for (line in content.lines()) {
            val h = heading.find(line)
            val b = bulletItem.find(line)
            val o = orderedItem.find(line)
            // Each line is classed on its own as blank, heading, bullet, numbered or paragraph
            // text, so code fences, quotes, tables and links show as plain paragraph text, which
            // the library renders.
            when {
                line.isBlank() -> flush()
                h != null -> {
                    flush()
                    // Headings of four to six marks take the h3 style here; the library styles
                    // them with its own h4 to h6.
                    val style = when (h.groupValues[1].length) { 1 -> typography.h1; 2 -> typography.h2; else -> typography.h3 }
                    Text(inline(h.groupValues[2]), color = colors.text, style = style)
                }
                b != null -> {
                    flush()
                    Text(inline("•  " + b.groupValues[1]), Modifier.padding(start = 8.dp), color = colors.text, style = typography.bullet)
                }
                o != null -> {
                    flush()
                    Text(inline("${o.groupValues[1]}.  " + o.groupValues[2]), Modifier.padding(start = 8.dp), color = colors.text, style = typography.ordered)
                }
                else -> paragraph += line.trim()
            }
        }
        flush()
    }
}

/** Bold, italic and code spans; the markers themselves are dropped. */
internal fun inline(text: String): AnnotatedString = buildAnnotatedString {
    // Spans never nest here: the inner text is appended unparsed, so "**a _b_**" keeps its
    // underscores.
    val spans = Regex("\\*\\*(.+?)\\*\\*|\\*(.+?)\\*|_(.+?)_|`(.+?)`")
    var at = 0
    for (match in spans.findAll(text)) {
        append(text.substring(at, match.range.first))
        val (bold, star, underscore, code) = match.destructured
        val style = when {
            bold.isNotEmpty() -> SpanStyle(fontWeight = FontWeight.Bold)
            code.isNotEmpty() -> SpanStyle(fontFamily = FontFamily.Monospace)
            else -> SpanStyle(fontStyle = FontStyle.Italic)
        }
        withStyle(style) { append(bold + star + underscore + code) }
        at = match.range.last + 1
    }
    append(text.substring(at))
}
