/*
 * Implements UserApi on a Ktor HttpClient for the current user's profile, avatar, settings,
 * account deletion, notification token, missions and news endpoints. Each method sends one request
 * and decodes the body to its declared type inside runSafely. A successful call yields
 * Result.success, and any non-cancellation throw, from the request or from decoding, yields
 * Result.failure. Failures are mapped in order: errorFromThrowable first, then errorFromStatus if
 * that mapper throws a ResponseException, then ApiError.Unknown.
 */
package app.network.user

import ai.elin.app.network.rest.dto.request.HttpQueryParameter
import ai.elin.app.network.rest.dto.request.TokenBody
import ai.elin.app.network.rest.dto.request.UpdateUserDto
import ai.elin.app.network.rest.dto.request.UserSettingsBody
import ai.elin.app.network.rest.dto.response.MissionListResponse
import ai.elin.app.network.rest.dto.response.MissionResponse
import ai.elin.app.network.rest.dto.response.NewsFeedItemsDto
import ai.elin.app.network.rest.dto.response.UserResponse
import ai.elin.app.network.rest.dto.response.UserSettingsResponse
import result.ApiError
import result.errorFromStatus
import result.errorFromThrowable
import result.Result
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import multipart.MultipartBuilder
import kotlin.coroutines.cancellation.CancellationException

class UserApiClient(
    private val client: HttpClient
) : UserApi {

    override suspend fun getCurrentUser(): Result<UserResponse> = runSafely {
        get("v2/users/me").body<UserResponse>()
    }

    /**
     * The multipart file name and MIME type are fixed as avatar.png and image/png, so callers are
     * expected to pass PNG bytes.
     */
    override suspend fun uploadAvatar(bytes: ByteArray): Result<UserResponse> = runSafely {
        put("v2/users/me/avatar") {
            setBody(
                MultipartBuilder.build(
                    fileName  = "avatar.png",
                    mimeType  = "image/png",
                    fileBytes = bytes
                )
            )
        }.body<UserResponse>()
    }

    override suspend fun updateSettings(body: UserSettingsBody): Result<UserSettingsResponse> = runSafely {
        put("v2/settings/me") { setBody(body) }.body<UserSettingsResponse>()
    }

    override suspend fun updateUser(dto: UpdateUserDto): Result<UserResponse> = runSafely {
        put("v2/users/me") { setBody(dto) }.body<UserResponse>()
    }

    /**
     * Decoding to Unit gives a success with no payload, so callers only learn whether the call
     * threw.
     */
    override suspend fun deleteUser(): Result<Unit> = runSafely {
        delete("v2/users/me").body<Unit>()
    }

    override suspend fun submitToken(token: String): Result<Unit> = runSafely {
        post("v2/notifications/token") { setBody(TokenBody(token)) }.body<Unit>()
    }

    override suspend fun removeToken(): Result<Unit> = runSafely {
        delete("v2/notifications/token").body<Unit>()
    }

    /**
     * limit and page are sent as given with no bounds check, so zero or negative values reach the
     * server unchanged.
     */
    override suspend fun getMissions(limit: Int, page: Int): Result<MissionListResponse> = runSafely {
        get("v2/missions") {
            parameter("limit", limit)
            parameter(HttpQueryParameter.PAGE, page)
        }.body<MissionListResponse>()
    }

    override suspend fun getCurrentMission(): Result<MissionResponse> = runSafely {
        get("v2/missions/current").body<MissionResponse>()
    }

    override suspend fun getNews(language: String?, lastId: Long?): Result<NewsFeedItemsDto> = runSafely {
        get("v2/news") {
            // Ktor's parameter adds nothing for a null value, so either key is left out when null;
            // for example, getNews(null, 42) sends only last_id=42.
            parameter("language", language)
            parameter("last_id", lastId)
        }.body<NewsFeedItemsDto>()
    }

    /**
     * Every Throwable from block, except cancellation, becomes Result.failure instead of propagating, so callers check
     * the Result rather than catching.
     */
    private suspend inline fun <reified T : Any> runSafely(
        crossinline block: suspend HttpClient.() -> T
    ): Result<T> =
        try {
            // The client is the block's receiver, so the get, put, post and delete calls in each
            // method resolve against it.
            val response = client.block()
            Result.success(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Errors thrown while mapping the failure are mapped as well.
            try {
                Result.failure(errorFromThrowable(e))
            } catch (responseException: ResponseException) {
                // Reached only if errorFromThrowable itself throws a ResponseException, in which
                // case the HTTP status of that exception's response is mapped instead.
                Result.failure(errorFromStatus(responseException.response.status))
            } catch (error: Throwable) {
                Result.failure(ApiError.Unknown(error))
            }
        }

    private companion object
}
