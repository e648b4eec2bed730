package app.session

import app.onboarding3.ApplicationPersistence

/**
 * Initializes the persistence layer.
 * 
 * This component is responsible for:
 * - Initializing the application's persistence layer
 */
class PersistenceInitializer(
    private val applicationPersistence: ApplicationPersistence,
) : suspend () -> Unit {
    /**
     * Exceptions from resetPluginFeatureVisibility() are not caught here and reach the caller.
     */
    override suspend fun invoke() {
        applicationPersistence.resetPluginFeatureVisibility()
    }
}
