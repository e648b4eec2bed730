/*
 * Exposes the allow-notifications form and button label as composable lambdas built once, so
 * callers reuse the same instances.
 */
package allownotifications.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object AllowNotificationsScreenSingletons {

    val formLambda: @Composable () -> Unit = {
        AllowNotificationsFormContent.FormContent()
    }

    val buttonLambda: @Composable RowScope.() -> Unit = {
        with(AllowNotificationsButtonContent) { TextButtonContent() }
    }
}
