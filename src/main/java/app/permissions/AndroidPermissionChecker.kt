/*
 * Answers permission checks from the Android system; notifications count as granted when
 * NotificationManagerCompat reports them enabled for the app.
 */
package app.permissions

import ai.elin.app.feature.data.model.domain.permissions.PermissionType
import android.content.Context
import androidx.core.app.NotificationManagerCompat

class AndroidPermissionChecker(val context: Context) : PermissionChecker {
    override suspend fun invoke(type: PermissionType): Boolean {
        // The when must cover every PermissionType, so any new type needs a branch here.
        return when (type) {
            PermissionType.NOTIFICATIONS -> isNotificationGranted()
        }
    }

    fun isNotificationGranted(): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
