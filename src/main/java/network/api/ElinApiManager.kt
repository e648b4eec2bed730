/*
 * Declares every backend REST call in one interface, grouped as auth, user, missions, mood,
 * onboarding, upload and triggers. Each call suspends and wraps its outcome in a Result, so
 * callers branch on Success or Failure.
 */
package network.api

import ai.elin.app.network.rest.dto.request.CreateAccountBody
import ai.elin.app.network.rest.dto.request.SubmitOnboardingAnswersBody
import ai.elin.app.network.rest.dto.request.UpdateUserDto
import ai.elin.app.network.rest.dto.request.UserSettingsBody
import ai.elin.app.network.rest.dto.response.AuthTokenResponse
import ai.elin.app.network.rest.dto.response.ContentUploadResponse
import ai.elin.app.network.rest.dto.response.CreateAccountResponse
import ai.elin.app.network.rest.dto.response.GetOnboardingResponse
import ai.elin.app.network.rest.dto.response.MissionListResponse
import ai.elin.app.network.rest.dto.response.MissionResponse
import ai.elin.app.network.rest.dto.response.MoodResponse
import ai.elin.app.network.rest.dto.response.OnboardingStatusResponse
import ai.elin.app.network.rest.dto.response.TriggerResponse
import ai.elin.app.network.rest.dto.response.UserResponse
import ai.elin.app.network.rest.dto.response.UserSettingsResponse
import result.Result

/**
 * The server calls that use cases make, in one place. Every call answers a [Result]; none throws.
 */
interface ElinApiManager {
    /**
     * All three sign-in routes answer with the same auth token response.
     */
    suspend fun signInWithEmail(email: String, password: String): Result<AuthTokenResponse>
    suspend fun signInWithGoogle(idToken: String): Result<AuthTokenResponse>
    suspend fun signInWithCode(code: String): Result<AuthTokenResponse>
    /**
     * Account creation takes a prepared body and has its own response type.
     */
    suspend fun createAccount(body: CreateAccountBody): Result<CreateAccountResponse>
    suspend fun changeEmail(email: String): Result<UserResponse>
    /**
     * Password recovery, logout and session refresh carry no data on success.
     */
    suspend fun requestPasswordRecovery(email: String): Result<Unit>
    suspend fun logout(): Result<Unit>
    suspend fun refreshSession(): Result<Unit>

    /**
     * Both getUser and updateUser answer with a UserResponse, while updateSettings has a separate
     * settings response.
     */
    suspend fun getUser(): Result<UserResponse>
    suspend fun updateUser(dto: UpdateUserDto): Result<UserResponse>
    suspend fun updateSettings(body: UserSettingsBody): Result<UserSettingsResponse>
    suspend fun deleteUser(): Result<Unit>
    /**
     * The token calls carry no data on success; removeToken takes no argument.
     */
    suspend fun submitToken(token: String): Result<Unit>
    suspend fun removeToken(): Result<Unit>

    /**
     * Missions are paged, and cardsLimit and page choose the slice.
     */
    suspend fun getMissions(cardsLimit: Int, page: Int): Result<MissionListResponse>
    suspend fun getMission(): Result<MissionResponse>

    /**
     * The mood is sent as an integer, and the last mood comes back in the same response type.
     */
    suspend fun submitMood(mood: Int): Result<MoodResponse>
    suspend fun getLastMood(): Result<MoodResponse>

    suspend fun getOnboarding(): Result<GetOnboardingResponse>
    suspend fun getOnboardingStatus(): Result<OnboardingStatusResponse>
    /**
     * Answers go as a list of body objects, and the reply is an onboarding status like
     * getOnboardingStatus returns.
     */
    suspend fun submitOnboarding(answers: List<SubmitOnboardingAnswersBody>): Result<OnboardingStatusResponse>

    /**
     * Takes the file name, MIME type and raw bytes, which are the same three values
     * MultipartBuilder.build needs.
     */
    suspend fun uploadFile(fileName: String, mime: String, bytes: ByteArray): Result<ContentUploadResponse>

    /**
     * A trigger is named by two strings, a name and a type.
     */
    suspend fun trigger(name: String, type: String): Result<TriggerResponse>
}
