/*
 * Declares the mood endpoints: post a mood, whose request may be null, and read the last one.
 */
package app.network.mood

import ai.elin.app.network.rest.dto.request.MoodRequest
import ai.elin.app.network.rest.dto.response.MoodResponse
import result.Result

interface MoodApi {
    suspend fun postMood(request: MoodRequest?): Result<MoodResponse>
    suspend fun getLastMood(): Result<MoodResponse>
}
