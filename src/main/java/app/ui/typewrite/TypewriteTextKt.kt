package app.ui.typewrite

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.launch

/**
 * TypewriteText — renders [text] one character at a time, each character fading in over [charDelay] ms.
 * After a comma the next character waits [pauseDelay] ms, otherwise [charDelay] ms.
 * [onFinished] is called once every character has been started.
 *
 * В Compose Preview анимация отключена — текст рисуется одним `Text`.
 */
@Composable
fun TypewriteText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    animate: Boolean = true,
    charDelay: Int = 50,
    pauseDelay: Int = 500,
    onFinished: () -> Unit = {}
) {
    if (LocalInspectionMode.current) {
        Text(text = text, modifier = modifier, textAlign = TextAlign.Center, style = style)
        return
    }
    val progress = remember { mutableIntStateOf(0) }
    val alphas = remember(text) { List(text.length) { Animatable(0f) } }

    LaunchedEffect(animate, text) {
        if (!animate) return@LaunchedEffect
        progress.intValue = 0
        // Resets every character to invisible, so turning animate back on replays from the start.
        alphas.forEach { it.snapTo(0f) }
        for (i in text.indices) {
            // Launched as a child so each fade runs alongside the delay loop instead of holding it
            // back. Characters therefore fade in overlapping one another.
            launch { alphas[i].animateTo(1f, tween(durationMillis = charDelay)) }
            progress.intValue = i + 1
            // With the defaults, "a,b" starts 'a' at 0 ms, ',' at 50 ms, 'b' at 550 ms, and calls
            // onFinished at 600 ms.
            if (text[i] == ',') {
                kotlinx.coroutines.delay(pauseDelay.toLong())
            } else {
                kotlinx.coroutines.delay(charDelay.toLong())
            }
        }
        // Runs immediately for empty text, and never if the effect is cancelled first.
        onFinished()
    }

    // One span per character, its alpha driven by the matching Animatable
    val annotated = AnnotatedString(
        text,
        alphas.mapIndexed { i, anim ->
            AnnotatedString.Range(SpanStyle(color = style.color.copy(alpha = anim.value)), i, i + 1)
        }
    )

    Text(text = annotated, modifier = modifier, textAlign = TextAlign.Center, style = style)
}
