/* Part of the Markdown renderer stand-in (see Markdown.kt): the space between blocks. */
package com.mikepenz.markdown.model

import androidx.compose.ui.unit.Dp

class MarkdownPadding(val block: Dp)

fun markdownPadding(block: Dp): MarkdownPadding = MarkdownPadding(block)
