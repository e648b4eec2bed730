package result

/**
 * The outcome of a call that can fail: [Success] with its data, or [Failure] with the [ApiError].
 * Nothing is thrown; callers check which of the two they got.
 */
sealed interface Result<out T> {

    data class Success<out T>(val data: T) : Result<T> {
        /** The same as [data]. */
        val value: T get() = data
    }

    data class Failure(val error: ApiError) : Result<Nothing>

    companion object {
        fun <T> success(data: T): Result<T> = Success(data)

        fun failure(error: ApiError): Result<Nothing> = Failure(error)

        /** The same as [failure]. */
        fun error(error: ApiError): Result<Nothing> = Failure(error)
    }
}

/** The data of a success, or null for a failure. */
fun <T> Result<T>.getOrNull(): T? = (this as? Result.Success)?.data

/** A success keeps only the fact that it succeeded; a failure keeps its error. */
fun Result<*>.toUnitResult(): Result<Unit> = when (this) {
    is Result.Success -> Result.Success(Unit)
    is Result.Failure -> this
}

inline fun <T> Result<T>.onSuccess(action: (T) -> Unit): Result<T> {
    if (this is Result.Success) action(data)
    return this
}

inline fun <T> Result<T>.onFailure(action: (ApiError) -> Unit): Result<T> {
    if (this is Result.Failure) action(error)
    return this
}
