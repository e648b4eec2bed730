/*
 * Calls the personality REST endpoints through an injected Ktor HttpClient and returns each
 * outcome as a Result instead of letting exceptions escape. Each method builds one request on a
 * relative path, which resolves against whatever default URL the client carries. All four share
 * the same error path: cancellation is rethrown, other throwables are mapped by
 * errorFromThrowable, and if that mapping throws, the status of a ResponseException or an
 * ApiError.Unknown becomes the failure.
 */
package network.rest.personality

import ai.elin.app.network.rest.dto.request.HttpQueryParameter
import ai.elin.app.network.rest.dto.request.questions.QuestionsAnswersBodyDto
import ai.elin.app.network.rest.dto.response.questions.QuestionDto
import ai.elin.app.network.rest.dto.response.questions.QuestionsDto
import ai.elin.app.network.rest.dto.response.questions.ResultsDto
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.client.request.parameter
import result.ApiError
import result.Result
import result.errorFromStatus
import result.errorFromThrowable
import kotlin.coroutines.cancellation.CancellationException

class PersonalityClient(
    private val client: HttpClient
) : PersonalityApi {
    override suspend fun fetchResults(
        dto: QuestionDto.GroupTypeDto?
    ): Result<ResultsDto> = try {
        Result.success(
            client.request {
                url("v2/personality/results")
                // Ktor's parameter skips null values, so a null dto sends no question-group filter
                // and asks for results unfiltered by group.
                parameter(HttpQueryParameter.QUESTION_GROUP, dto?.value)
                method = HttpMethod.Get
            }.body<ResultsDto>()
        )
    } catch (e: CancellationException) {
        // Rethrowing lets coroutine cancellation propagate; without this clause the Throwable
        // catch below would turn a cancelled call into an ordinary failure Result.
        throw e
    } catch (e: Throwable) {
        // Mapping the throwable may itself throw, e.g. a ResponseException carrying the HTTP status
        try {
            Result.failure(errorFromThrowable(e))
        } catch (e: ResponseException) {
            Result.failure(errorFromStatus(e.response.status))
        } catch (e: Throwable) {
            Result.failure(ApiError.Unknown(e))
        }
    }

    override suspend fun fetchQuestions(
        since: String?
    ): Result<QuestionsDto> = try {
        Result.success(
            client.request {
                url("v2/personality/questions")
                // A null since leaves the query parameter out entirely rather than sending an
                // empty value.
                parameter(HttpQueryParameter.SINCE, since)
                method = HttpMethod.Get
            }.body<QuestionsDto>()
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        try {
            Result.failure(errorFromThrowable(e))
        } catch (e: ResponseException) {
            Result.failure(errorFromStatus(e.response.status))
        } catch (e: Throwable) {
            Result.failure(ApiError.Unknown(e))
        }
    }

    override suspend fun postAnswers(
        dto: QuestionsAnswersBodyDto?
    ): Result<Unit> = try {
        client.request {
            method = HttpMethod.Post
            url("v2/personality/answers")

            setBody(dto)
        }.body<Unit>()
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        try {
            Result.failure(errorFromThrowable(e))
        } catch (e: ResponseException) {
            Result.failure(errorFromStatus(e.response.status))
        } catch (e: Throwable) {
            Result.failure(ApiError.Unknown(e))
        }
    }

    override suspend fun deleteAnswers(
        dto: QuestionDto.GroupTypeDto
    ): Result<Unit> = try {
        client.request {
            method = HttpMethod.Delete
            url("v2/personality/answers")
            // Unlike fetchResults, the group dto is required here, so the delete is always scoped
            // by a group value.
            parameter(HttpQueryParameter.QUESTION_GROUP, dto.value)
        }.body<Unit>()
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        try {
            Result.failure(errorFromThrowable(e))
        } catch (e: ResponseException) {
            Result.failure(errorFromStatus(e.response.status))
        } catch (e: Throwable) {
            Result.failure(ApiError.Unknown(e))
        }
    }

    private companion object
}
