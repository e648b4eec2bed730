package platform

/**
 * Marks the Android Application that hosts the shared code.
 */
interface PlatformHost
