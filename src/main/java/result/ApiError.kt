package result

import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode
import java.io.IOException

/**
 * Why an API call failed. It is a Throwable, so it can be logged as the cause of an error.
 */
sealed class ApiError(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {

    /** The server was not reached: no connection, unknown host or a timeout. */
    class Network(cause: Throwable) : ApiError(cause.message, cause)

    /** The server answered with a status outside 2xx. */
    class Http(val status: Int) : ApiError("HTTP $status")

    /** A value that the call needed was missing. */
    class NullBodyError(cause: Throwable?) : ApiError(cause?.message, cause)

    class Unexpected(cause: Throwable) : ApiError(cause.message, cause)

    class Unknown(cause: Throwable) : ApiError(cause.message, cause)

    /** An error that is not reported to crash logging. */
    object Silent : ApiError()
}

/**
 * An error status becomes [ApiError.Http], a failed connection [ApiError.Network], an [ApiError]
 * stays as it is and anything else is [ApiError.Unknown].
 */
fun errorFromThrowable(e: Throwable): ApiError = when (e) {
    is ApiError -> e
    is ResponseException -> errorFromStatus(e.response.status)
    is IOException -> ApiError.Network(e)
    else -> ApiError.Unknown(e)
}

fun errorFromStatus(status: HttpStatusCode): ApiError = ApiError.Http(status.value)

/** True when the server was not reached. */
fun Throwable.isNetworkError(): Boolean = this is ApiError.Network || this is IOException
