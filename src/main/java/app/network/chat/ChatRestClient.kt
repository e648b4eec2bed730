/*
 * Wraps the chat REST endpoints around one Ktor HttpClient and turns each call into either a
 * Result or a Flow. Each suspend method sends one request, decodes the body into the expected DTO
 * and wraps it in Result.success. Every other throwable except cancellation is turned into an
 * ApiError by the same nested try that all seven suspend methods repeat. streamMessages is the
 * exception: it returns a cold Flow that posts to the stream endpoint and emits a Start marker
 * followed by each decoded server-sent data line. All paths are relative strings built from the
 * session id.
 */
package app.network.chat

import ai.elin.app.network.rest.dto.request.GetMessagesStreamBody
import ai.elin.app.network.rest.dto.request.HttpQueryParameter
import ai.elin.app.network.rest.dto.request.TriggerBody
import ai.elin.app.network.rest.dto.response.ChatHistoryItem
import ai.elin.app.network.rest.dto.response.ChatMessagesDto
import ai.elin.app.network.rest.dto.response.ChatStreamResponse
import ai.elin.app.network.rest.dto.response.CreateChatDto
import ai.elin.app.network.rest.dto.response.PagingResponse
import ai.elin.app.network.rest.dto.response.TriggerResponse
import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readUTF8Line
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import io.ktor.client.request.parameter
import result.ApiError
import result.Result
import result.errorFromStatus
import result.errorFromThrowable
import kotlin.coroutines.cancellation.CancellationException
import sse.isDataLine
import sse.payload

class ChatRestClient(private val httpClient: HttpClient) : ChatApi {
    private companion object {
        /**
         * The helpers build paths from the session id, so sessionId "abc" gives "v3/chats/abc",
         * "v3/chats/abc/stream" and "v3/chats/abc/trigger/memory/store"; sessionPath and
         * messagesPath return the same string and are told apart only by the HTTP method used.
         */
        fun sessionPath(sessionId: String): String = "v3/chats/$sessionId"
        fun messagesPath(sessionId: String): String = "v3/chats/$sessionId"
        fun streamPath(sessionId: String): String = "v3/chats/$sessionId/stream"
        fun memoryStorePath(sessionId: String): String = "v3/chats/$sessionId/trigger/memory/store"
    }

    override suspend fun getMessages(sessionId: String): Result<ChatMessagesDto> =
        try {
            Result.success(httpClient.get(messagesPath(sessionId)).body<ChatMessagesDto>())
        } catch (e: CancellationException) {
            // Rethrown so that a cancelled coroutine stays cancelled; otherwise the Throwable
            // branch below would turn cancellation into a failure Result and the caller would
            // carry on.
            throw e
        } catch (e: Throwable) {
            // Any failure becomes an API error; mapping the failure may itself throw.
            try {
                Result.failure(errorFromThrowable(e))
            } catch (mappingError: ResponseException) {
                // If mapping throws a ResponseException, the failure comes from that exception's
                // HTTP status instead.
                Result.failure(errorFromStatus(mappingError.response.status))
            } catch (mappingError: Throwable) {
                // Any other mapping failure is wrapped as Unknown, and it carries the mapping
                // exception rather than the first one, e.
                Result.failure(ApiError.Unknown(mappingError))
            }
        }

    override suspend fun searchChats(
        query: String,
        perPage: Int,
        page: Int
    ): Result<PagingResponse<ChatHistoryItem>> =
        try {
            Result.success(
                httpClient.get("v3/chats/search") {
                    // The three query values are appended to the URL; the key names come from
                    // HttpQueryParameter, so a caller passing perPage 20 and page 2 gets those two
                    // numbers sent as they are, with no range check here.
                    parameter(HttpQueryParameter.QUERY, query)
                    parameter(HttpQueryParameter.PER_PAGE, perPage)
                    parameter(HttpQueryParameter.PAGE, page)
                }.body<PagingResponse<ChatHistoryItem>>()
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            try {
                Result.failure(errorFromThrowable(e))
            } catch (mappingError: ResponseException) {
                Result.failure(errorFromStatus(mappingError.response.status))
            } catch (mappingError: Throwable) {
                Result.failure(ApiError.Unknown(mappingError))
            }
        }

    override suspend fun createChat(): Result<CreateChatDto> =
        try {
            // Creating a chat is a GET whose body is decoded as CreateChatDto; nothing is sent.
            Result.success(httpClient.get("v3/chats/sessions/id").body<CreateChatDto>())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            try {
                Result.failure(errorFromThrowable(e))
            } catch (mappingError: ResponseException) {
                Result.failure(errorFromStatus(mappingError.response.status))
            } catch (mappingError: Throwable) {
                Result.failure(ApiError.Unknown(mappingError))
            }
        }

    override fun streamMessages(
        sessionId: String,
        getMessagesStreamBody: GetMessagesStreamBody,
    ): Flow<ChatStreamResponse> {
        // channelFlow is used so that send can be called from inside the execute block; the
        // request runs again for each collector.
        return channelFlow {
            // prepareRequest with execute keeps the response unbuffered, so the body channel can
            // be read while the server is still writing; it is valid only inside the execute
            // lambda.
            httpClient.prepareRequest {
                method = HttpMethod.Post
                url(streamPath(sessionId))
                setBody(getMessagesStreamBody)
                timeout {
                    // Long.MAX_VALUE in effect turns off the request timeout, so a long-lived
                    // stream is not cut off part way.
                    requestTimeoutMillis = Long.MAX_VALUE
                }
            }.execute { response ->
                if (response.status.isSuccess()) {
                    // Start is sent only for a success status; on an error status the body is
                    // still read and any data lines that parse are still emitted.
                    send(ChatStreamResponse.Start)
                }
                val channel: ByteReadChannel = response.body()
                // Reads lines until the channel closes; only non-blank data lines are parsed.
                while (!channel.isClosedForRead) {
                    // readUTF8Line returns null when the channel ends, and such null lines are
                    // skipped by the check below.
                    val jsonString = channel.readUTF8Line()
                    Logger.d("getMessagesStream: $jsonString")
                    // Deciding which lines carry data, and taking their payload, is left to
                    // isDataLine and payload.
                    if (jsonString != null && jsonString.isNotBlank() && isDataLine(jsonString)) {
                        try {
                            // Uses the default Json instance, which rejects unknown keys, so an
                            // unexpected field raises SerializationException; the line is logged
                            // and skipped and the stream goes on.
                            val response = Json.decodeFromString<ChatStreamResponse>(
                                payload(jsonString)
                            )
                            send(response)
                        } catch (e: SerializationException) {
                            // Only serialization errors are caught here; any other error while
                            // reading or sending ends the flow with that exception.
                            Logger.e("Error while parsing stream message: $jsonString in ${e.message}")
                        }
                    }
                }
                // Closing the send channel lets collectors finish once the server ends the stream.
                close()
            }
        }
    }

    override suspend fun deleteChat(sessionId: String): Result<Unit> =
        try {
            // Deletes by sending DELETE to the session path; an empty reply is decoded as Unit.
            Result.success(
                httpClient.request {
                    method = HttpMethod.Delete
                    url(sessionPath(sessionId))
                }.body<Unit>()
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            try {
                Result.failure(errorFromThrowable(e))
            } catch (mappingError: ResponseException) {
                Result.failure(errorFromStatus(mappingError.response.status))
            } catch (mappingError: Throwable) {
                Result.failure(ApiError.Unknown(mappingError))
            }
        }

    override suspend fun triggerMemoryStore(sessionId: String): Result<Unit> =
        try {
            // Memory storage is triggered with a GET, and the empty reply is decoded as Unit.
            Result.success(httpClient.get(memoryStorePath(sessionId)).body<Unit>())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            try {
                Result.failure(errorFromThrowable(e))
            } catch (mappingError: ResponseException) {
                Result.failure(errorFromStatus(mappingError.response.status))
            } catch (mappingError: Throwable) {
                Result.failure(ApiError.Unknown(mappingError))
            }
        }

    override suspend fun trigger(name: String, type: String): Result<TriggerResponse> =
        try {
            // The trigger name is put straight into the path, so name "daily" posts to
            // "v3/chats/trigger/daily"; type travels in the TriggerBody payload.
            Result.success(
                httpClient.post("v3/chats/trigger/$name") { setBody(TriggerBody(type)) }.body<TriggerResponse>()
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            try {
                Result.failure(errorFromThrowable(e))
            } catch (mappingError: ResponseException) {
                Result.failure(errorFromStatus(mappingError.response.status))
            } catch (mappingError: Throwable) {
                Result.failure(ApiError.Unknown(mappingError))
            }
        }

    override suspend fun getChatHistory(
        perPage: Int,
        page: Int
    ): Result<PagingResponse<ChatHistoryItem>> =
        try {
            // Same paging parameters as searchChats but with no query, read from the history
            // endpoint.
            Result.success(
                httpClient.get("v3/chats/history") {
                    parameter(HttpQueryParameter.PER_PAGE, perPage)
                    parameter(HttpQueryParameter.PAGE, page)
                }.body<PagingResponse<ChatHistoryItem>>()
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            try {
                Result.failure(errorFromThrowable(e))
            } catch (mappingError: ResponseException) {
                Result.failure(errorFromStatus(mappingError.response.status))
            } catch (mappingError: Throwable) {
                Result.failure(ApiError.Unknown(mappingError))
            }
        }
}
