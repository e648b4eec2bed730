/*
 * Declares the signed-in user's endpoints as suspend calls that return Result; the avatar upload
 * and the user update both answer with a UserResponse.
 */
package app.network.user

import ai.elin.app.network.rest.dto.request.UpdateUserDto
import ai.elin.app.network.rest.dto.request.UserSettingsBody
import ai.elin.app.network.rest.dto.response.MissionListResponse
import ai.elin.app.network.rest.dto.response.MissionResponse
import ai.elin.app.network.rest.dto.response.NewsFeedItemsDto
import ai.elin.app.network.rest.dto.response.UserResponse
import ai.elin.app.network.rest.dto.response.UserSettingsResponse
import result.Result

/** Calls on the signed-in user: profile, settings, push token, missions and news. */
interface UserApi {
    suspend fun getCurrentUser(): Result<UserResponse>
    /**
     * Takes only the raw image bytes; no MIME type is passed with them.
     */
    suspend fun uploadAvatar(bytes: ByteArray): Result<UserResponse>
    suspend fun updateSettings(body: UserSettingsBody): Result<UserSettingsResponse>
    suspend fun updateUser(dto: UpdateUserDto): Result<UserResponse>
    suspend fun deleteUser(): Result<Unit>
    suspend fun submitToken(token: String): Result<Unit>
    suspend fun removeToken(): Result<Unit>
    /**
     * Missions page by limit and page number, unlike chat's perPage parameter.
     */
    suspend fun getMissions(limit: Int, page: Int): Result<MissionListResponse>
    suspend fun getCurrentMission(): Result<MissionResponse>
    /**
     * Both language and lastId are nullable, so the request can leave either one out.
     */
    suspend fun getNews(language: String?, lastId: Long?): Result<NewsFeedItemsDto>
}
