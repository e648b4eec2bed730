package resources

import ai.elin.app.android.R

/**
 * Resource ids that callers read by name; each points at the app's R.
 */
object Files {
    val maintenanceAnimation = R.raw.maintenance_animation
}
