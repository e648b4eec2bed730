/*
 * Runtime permissions the app can ask for; notifications is the only entry.
 */
package ai.elin.app.feature.data.model.domain.permissions

enum class PermissionType {
    NOTIFICATIONS,
}
