package app.descriptors

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object DescriptorResources {
    fun GotoAppSettings() = R.string.goto_app_settings
    fun MicrophonePermissionDialogText() = R.string.microphone_permission_dialog_text
    fun MicrophonePermissionDialogTitle() = R.string.microphone_permission_dialog_title
    fun NotificationPermissionDialogText() = R.string.notification_permission_dialog_text
    fun NotificationPermissionDialogTitle() = R.string.notification_permission_dialog_title
    fun PermissionDeniedTitle() = R.string.permission_denied_title
}
