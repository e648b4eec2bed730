package avatar

import ai.elin.app.android.R
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/**
 * The assistant's avatar that the root screen drops onto the navigation bar.
 */
@Composable
fun AssistantAvatar(modifier: Modifier = Modifier) {
    Image(painter = painterResource(R.drawable.elin_avatar), contentDescription = null, modifier = modifier)
}
