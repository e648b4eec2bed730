package ai.elin.app.platform

/**
 * The build variants and the flags each one turns on. AppInfo picks the entry by its variant name.
 */
enum class VariantConfig(
    val variant: String,
    val analyticsEnabled: Boolean,
    val isFacebookEventsEnabled: Boolean,
    val showPaywall: Boolean,
) {
    RELEASE(variant = "release", analyticsEnabled = true, isFacebookEventsEnabled = true, showPaywall = true),
}
