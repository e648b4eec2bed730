package app.usecase

import app.onboarding3.ApplicationPersistence

/**
 * Use case to get stored user
 */
class GetStoredUserUseCase(private val applicationPersistence: ApplicationPersistence) : suspend () -> Any? {
    /**
     * Result is untyped, so callers must cast it themselves.
     */
    override suspend operator fun invoke(): Any? =
        applicationPersistence.getAllowNotificationsShown()
}
