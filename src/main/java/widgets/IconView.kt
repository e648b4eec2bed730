package widgets

import ai.elin.app.android.R
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** The chat's illustration, shown over its empty and loading texts. */
@Composable
fun IconView(modifier: Modifier = Modifier) {
    Image(painterResource(R.drawable.chat_illustration), null, modifier)
}
