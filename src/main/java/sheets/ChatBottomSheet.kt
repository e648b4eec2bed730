/*
 * Shows a modal bottom sheet that asks before starting a new chat, with a title, an explanation, a
 * confirm button and a cancel button. The caller owns sheetState and decides what confirming and
 * dismissing do. Cancel, an outside tap, back and a swipe-down all end in onDismiss, so the caller
 * handles a single dismissal path.
 */
package sheets

import ai.elin.app.android.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppSpacing
import app.theme.AppTheme
import buttons.ElinTextButton
import buttons.PrimaryButton

/** Asks before the current chat is left for a new one. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatBottomSheet(onConfirm: () -> Unit, onDismiss: () -> Unit, sheetState: SheetState) {
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState, containerColor = AppTheme.colors.surface) {
        // padding comes before navigationBarsPadding, so the large spacing is added on top of the
        // navigation-bar inset and the buttons stay above the system bar.
        Column(Modifier.fillMaxWidth().padding(AppSpacing.large).navigationBarsPadding()) {
            Text(stringResource(R.string.new_chat_title), color = AppTheme.colors.textPrimary, style = AppTheme.typography.title)
            Text(stringResource(R.string.new_chat_text), Modifier.padding(vertical = AppSpacing.medium), color = AppTheme.colors.textSecondary, style = AppTheme.typography.body)
            PrimaryButton(stringResource(R.string.new_chat_confirm), onConfirm, Modifier.fillMaxWidth())
            // Cancel reuses onDismiss, so it behaves exactly like dismissing the sheet by tapping
            // outside it.
            ElinTextButton(stringResource(R.string.cancel), onDismiss, Modifier.fillMaxWidth())
        }
    }
}
