package app.usecase

import app.onboarding3.ApplicationPersistence

/**
 * Use case to save allow notifications preference
 */
class SaveAllowNotificationsUseCase(private val applicationPersistence: ApplicationPersistence) : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(allow: Boolean) {
        // Only stores the flag; no token is registered or removed here.
        applicationPersistence.setAllowNotificationsShown(allow)
    }
}
