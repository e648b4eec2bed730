/*
 * Composables that ask for one runtime permission and report the outcome through a boolean
 * callback. The microphone and notification wrappers pass fixed texts and icons to
 * PermissionHandler, which starts the system request and watches the result in remembered state. A
 * grant is reported from the permission status. A denial either reports false at once or, when the
 * system will not prompt again, shows a bottom sheet whose confirm button opens this app's
 * settings page.
 */
package permissions

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.descriptors.DescriptorKeys
import app.descriptors.DescriptorResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import app.dialog.ModalBottomSheetDialog
import app.dialog.SimpleBottomDialogContent
import app.dialog.SimpleDialogContent
import app.theme.AppTheme
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import resources.ImageResource
import resources.StringResource

@Composable
fun MicrophonePermissionHandler(
    onPermissionResult: (Boolean) -> Unit
) {
    PermissionHandler(
        permission = Manifest.permission.RECORD_AUDIO,
        title = DescriptorResources.MicrophonePermissionDialogTitle(),
        text = DescriptorResources.MicrophonePermissionDialogText(),
        icon = DescriptorKeys.microphoneIcon(),
        onPermissionResult = onPermissionResult
    )
}

@Composable
fun NotificationPermissionHandler(onPermissionResult: (Boolean) -> Unit) {
    // Notifications need a runtime grant only from API 33 on, so older versions skip the request
    // entirely.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        PermissionHandler(
            permission = Manifest.permission.POST_NOTIFICATIONS,
            title = DescriptorResources.NotificationPermissionDialogTitle(),
            text = DescriptorResources.NotificationPermissionDialogText(),
            icon = DescriptorKeys.notificationIcon(),
            onPermissionResult = onPermissionResult
        )
    } else {
        // Reporting from an effect calls the callback once per entry into composition rather than
        // on every recomposition.
        LaunchedEffect(Unit) {
            onPermissionResult(true)
        }
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionHandler(
    permission: String,
    title: StringResource,
    text: StringResource,
    icon: ImageResource,
    onPermissionResult: (Boolean) -> Unit
) {
    // rationaleShown drives the settings dialog, and rationaleResult stays null until the request
    // callback sees a denial.
    val rationaleShown = remember { mutableStateOf(false) }
    val rationaleResult = remember { mutableStateOf<Boolean?>(null) }

    val permissionState = rememberPermissionState(permission) { granted ->
        // A grant is reported by the status-keyed effect below.
        if (!granted) {
            rationaleResult.value = true
        }
    }

    // Keyed on Unit, so the system prompt is launched once each time the handler enters
    // composition.
    LaunchedEffect(Unit) {
        permissionState.launchPermissionRequest()
    }

    // This also runs on the first composition, so a permission that is already granted is reported
    // as true without any user action.
    LaunchedEffect(permissionState.status) {
        if (permissionState.status.isGranted) {
            onPermissionResult(true)
        }
    }

    // The null check skips the first run of this effect, before any answer has arrived.
    LaunchedEffect(rationaleResult.value) {
        if (rationaleResult.value != null) {
            // Denied with no rationale left to show: offer the app settings instead
            if (!permissionState.status.shouldShowRationale) {
                rationaleShown.value = true
            } else {
                onPermissionResult(false)
            }
        }
    }

    // Dismissing hides the dialog and reports false; the confirm button opens settings but neither
    // closes the sheet nor reports a result.
    if (rationaleShown.value) {
        PermissionRationaleDialog(
            title = title,
            text = text,
            icon = icon,
            onDismiss = {
                rationaleShown.value = false
                onPermissionResult(false)
            }
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PermissionRationaleDialog(
    title: StringResource,
    text: StringResource,
    icon: ImageResource,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // skipPartiallyExpanded makes the sheet open fully expanded instead of stopping at half
    // height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheetDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        bottomContent = {
            SimpleBottomDialogContent(
                title = DescriptorResources.PermissionDeniedTitle(),
                confirmColor = AppTheme.colors.accent,
                confirmTextButton = DescriptorResources.GotoAppSettings(),
                loading = false,
                onConfirm = { openAppSettings(context) },
                onDismiss = onDismiss,
                sheetState = sheetState
            )
        }
    ) {
        SimpleDialogContent(
            icon = painterResource(icon),
            iconTint = AppTheme.colors.accent,
            title = stringResource(title),
            description = stringResource(text),
            modifier = Modifier.Companion.fillMaxWidth()
        )
    }
}

private fun openAppSettings(context: Context) {
    // A "package" URI holding this app's package name selects this app's own details page in
    // system settings.
    val uri = Uri.fromParts("package", context.packageName, null)
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        data = uri
        // NEW_TASK is needed because the context may not be an Activity; EXCLUDE_FROM_RECENTS
        // keeps the settings screen out of the recents list.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
    }
    context.startActivity(intent)
}
