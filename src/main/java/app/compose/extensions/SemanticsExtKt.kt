package app.compose.extensions

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.analytics2.TrackedElement
import H5.x_2

fun Modifier.clickable(onClick: () -> Unit): Modifier {
    return this.clickable(onClick = onClick) // resolves to the explicitly imported foundation clickable
}

/**
 * mergeDescendants = false keeps children as separate nodes, so the marker stays on this node.
 */
fun Modifier.semanticsTag(tag: TrackedElement): Modifier = semantics(mergeDescendants = false) {
    // sets a boolean semantics property to true
    x_2.a(this, true)
}
