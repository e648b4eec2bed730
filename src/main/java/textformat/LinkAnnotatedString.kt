package textformat

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString

private val urlPattern = Regex("https?://\\S+")

/** [text] in [style], each web address in it a link that opens it, drawn with [linkStyle]. */
fun buildLinkAnnotatedString(text: String, style: TextStyle, linkStyle: SpanStyle): AnnotatedString =
    buildAnnotatedString {
        pushStyle(style.toSpanStyle())
        append(text)
        pop()
        urlPattern.findAll(text).forEach { match ->
            addLink(LinkAnnotation.Url(match.value, TextLinkStyles(linkStyle)), match.range.first, match.range.last + 1)
        }
    }
