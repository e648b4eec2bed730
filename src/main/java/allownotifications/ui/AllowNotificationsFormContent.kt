package allownotifications.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object AllowNotificationsFormContent {
    @Composable
    fun FormContent() {
        // Both toggles start off and toggle changes are ignored, so this shows fixed content.
        AllowNotificationsScreenUi(
            awarenessEnabled = false,
            morningEnabled = false,
            onToggleChange = { },
            modifier = Modifier.fillMaxSize(),
        )
    }
}
