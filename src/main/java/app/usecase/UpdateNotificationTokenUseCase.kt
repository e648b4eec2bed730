package app.usecase

import app.onboarding3.ApplicationPersistence

/**
 * Use case to store the notification preference and register or remove the FCM token accordingly
 */
class UpdateNotificationTokenUseCase(
    private val applicationPersistence: ApplicationPersistence,
    private val registerDeviceFcmTokenUseCase: RegisterDeviceFcmTokenUseCase,
    private val removeDeviceFcmTokenUseCase: RemoveDeviceFcmTokenUseCase
) : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(allow: Boolean) {
        // Removal runs while the stored preference still reads on, since it skips the call
        // otherwise; its result is discarded.
        if (!allow) removeDeviceFcmTokenUseCase()
        // Stored whatever the token call gave, so the preference changes even if that call fails.
        applicationPersistence.setAllowNotifications(allow)

        if (allow) {
            // Null token fetches one from Firebase; true skips the preference check.
            registerDeviceFcmTokenUseCase(null, true)
        }
    }
}
