package resources

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/** The text of a raw resource (a Lottie JSON file), read once for this composition. */
@Composable
fun Int.readTextAsState(): State<String?> {
    val resources = LocalContext.current.resources
    return remember(this) { mutableStateOf(resources.openRawResource(this).bufferedReader().use { it.readText() }) }
}

@Composable
fun rememberFileText(id: Int): State<String?> = id.readTextAsState()
