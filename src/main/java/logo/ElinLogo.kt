/*
 * Draws the app's avatar image; it has no content description, so accessibility services skip it.
 */
package logo

import ai.elin.app.android.R
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** The app's round avatar logo. */
@Composable
fun ElinLogo(modifier: Modifier = Modifier) {
    // Size and placement come only from the caller's modifier.
    Image(painter = painterResource(R.drawable.elin_avatar), contentDescription = null, modifier = modifier)
}
