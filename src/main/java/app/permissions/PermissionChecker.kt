package app.permissions

import ai.elin.app.feature.data.model.domain.permissions.PermissionType

/**
 * Tells whether the user has granted a permission.
 */
interface PermissionChecker {
    suspend operator fun invoke(type: PermissionType): Boolean
}
