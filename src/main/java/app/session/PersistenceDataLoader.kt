package app.session

import app.onboarding3.ApplicationPersistence

/**
 * Loads data from persistence.
 * 
 * This component is responsible for:
 * - Loading data that was previously saved to persistence
 */
class PersistenceDataLoader(
    private val applicationPersistence: ApplicationPersistence,
) : suspend () -> Boolean {
    /**
     * Exceptions from getPluginFeatureVisibility() are not caught here and reach the caller.
     */
    override suspend fun invoke(): Boolean = applicationPersistence.getPluginFeatureVisibility()
}
