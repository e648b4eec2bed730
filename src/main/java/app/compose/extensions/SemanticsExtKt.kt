package app.compose.extensions

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.testTagsAsResourceId
import app.analytics2.TrackedElement

fun Modifier.clickable(onClick: () -> Unit): Modifier {
    return this.clickable(onClick = onClick) // resolves to the explicitly imported foundation clickable
}

/**
 * mergeDescendants = false keeps children as separate nodes, so the marker stays on this node.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.semanticsTag(tag: TrackedElement): Modifier = semantics(mergeDescendants = false) {
    // Test tags at and below this node are also exposed as resource ids.
    testTagsAsResourceId = true
}
