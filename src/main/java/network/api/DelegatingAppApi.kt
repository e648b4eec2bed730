package network.api

import ai.elin.app.network.rest.dto.request.CreateAccountBody
import ai.elin.app.network.rest.dto.request.MoodRequest
import ai.elin.app.network.rest.dto.request.SignWithProviderBody
import ai.elin.app.network.rest.dto.request.SubmitOnboardingAnswersBody
import ai.elin.app.network.rest.dto.request.UpdateUserDto
import ai.elin.app.network.rest.dto.request.UserSettingsBody
import app.network.chat.ChatApi
import app.network.mood.MoodApi
import app.network.user.UserApi
import auth.AuthApiContract
import multipart.MultipartBuilder
import onboarding.OnboardingContract
import upload.ContentUploadContract

/**
 * Implements [ElinApiManager] by forwarding each call to the API that owns it. Results and thrown
 * errors pass through unchanged; nothing is cached or retried here.
 */
class DelegatingAppApi(
    private val authApi: AuthApiContract,
    private val onboardingApi: OnboardingContract,
    private val userApi: UserApi,
    private val moodApi: MoodApi,
    private val uploadApi: ContentUploadContract,
    private val chatApi: ChatApi,
) : ElinApiManager {
    override suspend fun getUser() = userApi.getCurrentUser()

    override suspend fun getMissions(cardsLimit: Int, page: Int) = userApi.getMissions(cardsLimit, page)

    override suspend fun getMission() = userApi.getCurrentMission()

    override suspend fun getOnboarding() = onboardingApi.getOnboarding()
    override suspend fun submitOnboarding(answers: List<SubmitOnboardingAnswersBody>) =
        onboardingApi.submitOnboardingAnswers(answers)

    override suspend fun getOnboardingStatus() = onboardingApi.getOnboardingStatus()

    override suspend fun updateSettings(body: UserSettingsBody) = userApi.updateSettings(body)

    override suspend fun createAccount(body: CreateAccountBody) = authApi.createAccount(body)

    override suspend fun updateUser(dto: UpdateUserDto) = userApi.updateUser(dto)

    /**
     * Only the email is sent; username and password stay as they are.
     */
    override suspend fun changeEmail(email: String) =
        userApi.updateUser(UpdateUserDto(username = null, password = null, email = email))

    override suspend fun requestPasswordRecovery(email: String) = authApi.requestPasswordRecovery(email)

    override suspend fun deleteUser() = userApi.deleteUser()

    override suspend fun submitToken(token: String) = userApi.submitToken(token)

    override suspend fun removeToken() = userApi.removeToken()

    override suspend fun logout() = authApi.logout()

    override suspend fun refreshSession() = authApi.refreshSession()

    override suspend fun trigger(name: String, type: String) = chatApi.trigger(name, type)

    /**
     * The mood value is wrapped in [MoodRequest] as given; no range check is made here.
     */
    override suspend fun submitMood(mood: Int) =
        moodApi.postMood(MoodRequest(mood))

    override suspend fun getLastMood() = moodApi.getLastMood()

    override suspend fun signInWithEmail(email: String, password: String) =
        authApi.requestToken(email, password)

    /**
     * Google and Apple sign-in build the same body from the token; only the called method differs.
     */
    override suspend fun signInWithGoogle(idToken: String) =
        authApi.signInWithGoogle(SignWithProviderBody(idToken))

    override suspend fun signInWithCode(code: String) =
        authApi.signInWithApple(SignWithProviderBody(code))

    /**
     * The multipart payload is built here from name, MIME type and bytes, so the upload API never
     * sees the raw arguments.
     */
    override suspend fun uploadFile(fileName: String, mime: String, bytes: ByteArray) =
        uploadApi.uploadContent(
            MultipartBuilder.build(fileName, mime, bytes)
        )

}
