package app.usecase

import app.onboarding3.ApplicationPersistence

/**
 * Use case to check if notifications are allowed
 */
class GetAllowNotificationsUseCase(private val applicationPersistence: ApplicationPersistence) : suspend () -> Boolean {
    /**
     * Returns the stored preference only; the system permission is not checked.
     */
    override suspend operator fun invoke(): Boolean =
        applicationPersistence.getAllowNotifications()
}
