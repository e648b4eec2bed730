/*
 * Asks the backend to drop the device token only while the stored preference allows notifications;
 * otherwise it returns Success without a network call.
 */
package app.usecase

import app.onboarding3.ApplicationPersistence
import network.api.ElinApiManager
import result.Result

/**
 * Use case to remove device FCM token from backend
 */
class RemoveDeviceFcmTokenUseCase(
    private val elinApiManager: ElinApiManager,
    private val applicationPersistence: ApplicationPersistence
) : suspend () -> Result<Unit> {
    override suspend operator fun invoke(): Result<Unit> {
        if (!applicationPersistence.getAllowNotifications()) {
            return Result.Success(Unit)
        }

        return elinApiManager.removeToken()
    }
}
