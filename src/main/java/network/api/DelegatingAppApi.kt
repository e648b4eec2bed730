package network.api

import ai.elin.app.network.rest.dto.request.CreateAccountBody
import ai.elin.app.network.rest.dto.request.MoodRequest
import ai.elin.app.network.rest.dto.request.SignWithProviderBody
import ai.elin.app.network.rest.dto.request.UpdateUserDto
import ai.elin.app.network.rest.dto.request.UserSettingsBody
import app.auth.AuthApi
import app.network.mood.MoodApi
import app.network.user.UserApi
import notification.NotificationApi
import trigger.TriggerApi
import multipart.MultipartBuilder
import network.UploadApi
import onboarding.OnboardingApi
import mission.MissionApi

/**
 * Implements [ApiManager] by forwarding each call to the API that owns it. Results and thrown
 * errors pass through unchanged; nothing is cached or retried here.
 */
class DelegatingAppApi(
    private val authApi: AuthApi,
    private val onboardingApi: OnboardingApi,
    private val userApi: UserApi,
    private val moodApi: MoodApi,
    private val uploadApi: UploadApi,
    private val triggerApi: TriggerApi,
    private val missionApi: MissionApi,
    private val notificationApi: NotificationApi
) : ApiManager {
    override suspend fun getUser() = userApi.getUser()

    override suspend fun getMissions() = missionApi.getMissions()
    override suspend fun getOnboarding() = onboardingApi.getOnboarding()
    override suspend fun submitOnboarding(answers: List<OnboardingAnswer>) =
        onboardingApi.submitOnboarding(answers)

    override suspend fun getOnboardingStatus() = onboardingApi.getOnboardingStatus()

    override suspend fun updateSettings(body: UserSettingsBody) = userApi.updateSettings(body)

    override suspend fun createAccount(body: CreateAccountBody) = authApi.createAccount(body)

    override suspend fun updateUser(dto: UpdateUserDto) = userApi.updateUser(dto)

    override suspend fun deleteUser() = userApi.deleteUser()

    override suspend fun getNotifications(scheduledLaterThan: String) =
        notificationApi.getNotifications(scheduledLaterThan)

    override suspend fun resetPassword(token: String, password: String) =
        authApi.resetPassword(token, password)

    override suspend fun getMoods() = moodApi.getMoods()
    /**
     * Offset and limit are forwarded without checks, so zero or negative values reach [MissionApi]
     * as given.
     */
    override suspend fun getMissionPage(offset: Int, limit: Int) =
        missionApi.getMissionPage(offset, limit)

    override suspend fun getNotificationSettings() = notificationApi.getNotificationSettings()

    override suspend fun logout() = authApi.logout()

    override suspend fun getTriggers(period: String, from: String) =
        triggerApi.getTriggers(period, from)

    override suspend fun verifyEmail(token: String) =
        authApi.verifyEmail(token)

    /**
     * The mood value is wrapped in [MoodRequest] as given; no range check is made here.
     */
    override suspend fun submitMood(mood: Int) =
        moodApi.submitMood(MoodRequest(mood))

    /**
     * Sign-in and sign-up build the same body from the token; only the called method differs.
     */
    override suspend fun signInWithProvider(idToken: String) =
        authApi.signInWithProvider(SignWithProviderBody(idToken))

    override suspend fun signUpWithProvider(idToken: String) =
        authApi.signUpWithProvider(SignWithProviderBody(idToken))

    /**
     * The multipart payload is built here from name, MIME type and bytes, so [UploadApi] never
     * sees the raw arguments.
     */
    override suspend fun uploadFile(fileName: String, mime: String, bytes: ByteArray) =
        uploadApi.uploadFile(
            MultipartBuilder.build(fileName, mime, bytes)
        )

}
