/*
 * Composable building blocks for dialogs: a modal bottom sheet frame with a close button, a
 * confirm/cancel body for such a sheet, and a centred icon, title and description body.
 * ModalBottomSheetDialog stacks a trailing close row, then content, then bottomContent.
 * SimpleBottomDialogContent takes the SheetState separately, so the caller must pass the same
 * state the sheet was created with for its cancel button to hide that sheet. Both the close and
 * cancel buttons launch a hide animation in a remembered scope and call their dismiss callback
 * only once that coroutine completes.
 */
package app.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import spacer.VerticalSpacer
import app.descriptors.DescriptorKeys
import app.theme.AppSpacing
import app.theme.AppTheme
import buttons.CircleButton
import buttons.PrimaryButton
import ai.elin.app.android.R
import resources.StringResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.launch

/**
 * The default state skips the partially expanded step, so the sheet opens fully and hiding goes
 * straight to hidden. A caller that also hides the sheet from its content must create the state
 * itself and pass it here so both share one instance.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalBottomSheetDialog(
    onDismissRequest: () -> Unit,
    bottomContent: @Composable () -> Unit = {},
    modifier: Modifier = Modifier,
    containerColor: Color = AppTheme.colors.surface,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    dragHandle: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // Bound to this composition and used only by the close button, because hide() suspends and
    // cannot be called from the click lambda directly.
    val coroutineScope = rememberCoroutineScope()

    // Dismissals handled by the sheet itself, such as scrim taps and back presses, report through
    // onDismissRequest. The close button below hides the sheet explicitly first.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier.statusBarsPadding().padding(horizontal = AppSpacing.spacing),
        sheetState = sheetState,
        shape = RoundedCornerShape(40.dp),
        containerColor = containerColor,
        scrimColor = Color.Black.copy(alpha = 0.7f),
        dragHandle = dragHandle,
    ) {
        // This padding surrounds the close row, content and bottomContent alike, so none of them
        // needs its own outer padding.
        Column(
            modifier = Modifier.fillMaxWidth().padding(AppSpacing.space24),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Arrangement.End places the only child, the close button, at the trailing edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CircleButton(
                    icon = DescriptorKeys.close,
                    onClick = {
                        // Hide the sheet first, dismiss once hiding has finished
                        coroutineScope
                            .launch { sheetState.hide() }
                            .invokeOnCompletion {
                                // invokeOnCompletion also runs if the hide coroutine is cancelled,
                                // for example when this scope leaves composition, so
                                // onDismissRequest is still called.
                                onDismissRequest()
                            }
                    },
                    contentColor = AppTheme.colors.secondary
                )
            }

            VerticalSpacer(AppSpacing.spacing)

            content()

            // Keeps a fixed gap between content and bottomContent, even when bottomContent is left
            // as the empty default.
            VerticalSpacer(AppSpacing.sectionSpacing)

            bottomContent()
        }
    }
}

/**
 * onConfirm is called directly without hiding the sheet, so closing after a confirm is up to the
 * caller. enabled and loading apply only to the confirm button, and the cancel button stays usable
 * while loading.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SimpleBottomDialogContent(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    sheetState: SheetState,
    confirmTextButton: StringResource = R.string.confirm,
    confirmColor: Color = AppTheme.colors.primary,
    cancelTextButton: StringResource = R.string.cancel,
    enabled: Boolean = true,
    loading: Boolean = false,
    title: StringResource? = null,
    message: StringResource? = null,
) {
    // Runs the suspending hide() for the cancel button; it is separate from the frame's scope but
    // drives the same sheetState.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing),
        horizontalAlignment = Alignment.Start
    ) {
        // A null title or message emits nothing, and spacedBy only spaces the children that are
        // present, so no empty gap is left.
        title?.let {
            Text(stringResource(it), color = AppTheme.colors.secondary, style = AppTheme.typography.heading2)
        }
        message?.let {
            Text(stringResource(it), color = AppTheme.colors.mutedText, style = AppTheme.typography.paragraphDefault)
        }
        PrimaryButton(
            text = stringResource(confirmTextButton),
            onClick = onConfirm,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            loading = loading,
            contentColor = AppTheme.colors.buttonContent,
            containerColor = confirmColor
        )
        PrimaryButton(
            text = stringResource(cancelTextButton),
            onClick = {
                // Hide the sheet first, dismiss once hiding has finished
                coroutineScope.launch {
                    // Suspends until the hide animation ends, which is why onDismiss is chained
                    // with invokeOnCompletion rather than called right after launch.
                    sheetState.hide()
                }.invokeOnCompletion {
                    onDismiss()
                }
            },
            modifier = Modifier.fillMaxWidth(),
            contentColor = AppTheme.colors.buttonContent,
            containerColor = AppTheme.colors.secondary
        )
    }
}

/**
 * The icon has no content description, so accessibility services skip it and only the title and
 * description are announced. iconTint defaults to LocalContentColor, which takes the content
 * colour of the surrounding container.
 */
@Composable
fun SimpleDialogContent(
    icon: Painter,
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    iconTint: Color = LocalContentColor.current
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppSpacing.space24),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is sized with a spacing token, so changing AppSpacing.space16 also resizes the
        // icon.
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(AppSpacing.space16),
            tint = iconTint
        )
        Text(
            title,
            color = AppTheme.colors.secondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.heading2
        )
        Text(
            description,
            color = AppTheme.colors.mutedText,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.paragraphDefault
        )
    }
}
