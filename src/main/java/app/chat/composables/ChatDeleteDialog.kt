/*
 * Shows a delete-chat confirmation as a modal bottom sheet, with the icon, title and message in
 * the sheet's drag-handle slot and the confirm and dismiss controls in its body. One sheet state
 * is created here and passed to both the sheet and the body, so both work on the same sheet. The
 * sheet's dismiss request and the body both receive the same onDismiss callback.
 */
package app.chat.composables

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dialog.ModalBottomSheetDialog
import app.dialog.SimpleBottomDialogContent
import app.dialog.SimpleDialogContent
import ai.elin.app.android.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.descriptors.DescriptorKeys
import app.theme.AppTheme

/**
 * The opt-in is required because rememberModalBottomSheetState is marked experimental in
 * Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatDeleteModalDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    isEnabled: Boolean,
    modifier: Modifier = Modifier
) {
    // With skipPartiallyExpanded set to true, the sheet has no half-height stop and opens straight
    // to full expansion.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    ModalBottomSheetDialog(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        // The sheet's head: the dialog icon over the delete title and message.
        dragHandle = {
            SimpleDialogContent(
                painterResource(DescriptorKeys.instance.dialogIcon),
                stringResource(R.string.delete_chat_title),
                stringResource(R.string.delete_chat_message),
                Modifier.fillMaxWidth(),
                AppTheme.colors.primary,
            )
        },
        content = {
            SimpleBottomDialogContent(
                enabled = isEnabled,
                onConfirm = onConfirm,
                onDismiss = onDismiss,
                sheetState = sheetState,
            )
        },
        modifier = modifier
    )
}
