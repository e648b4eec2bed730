package allownotifications.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object AllowNotificationsFormContent {
    @Composable
    fun FormContent() {
        // The toggle starts off and every action is ignored, so this shows fixed content.
        Content(
            enabled = true,
            checked = false,
            onIntent = { },
            modifier = Modifier.fillMaxSize(),
        )
    }
}
