package tracking

import androidx.compose.ui.Modifier
import app.analytics2.TrackedElement
import app.compose.extensions.uiTestTag

/**
 * Marks a UI element with its tracked name, as a test tag that is also exposed as a resource id.
 */
fun Modifier.trackElement(element: TrackedElement): Modifier = uiTestTag(element)
