package result

import com.bravirex.sdk_components.common.models.clean.verification.VerificationError

/**
 * The outcome of a step call run by NetManager.
 */
sealed class Result2<out T> {
    data class Success<T>(val value: T) : Result2<T>()

    data class Failure(val error: VerificationError) : Result2<Nothing>()

    /**
     * A success carries [value] instead; a failure stays as it is.
     */
    fun <R> map(value: R): Result2<R> = when (this) {
        is Success -> Success(value)
        is Failure -> this
    }
}
